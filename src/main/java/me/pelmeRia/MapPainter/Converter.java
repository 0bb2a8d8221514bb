/*
 * Turns a flat, one-block-thick selection of blocks into a PNG. The selection's extents choose the
 * plane: a floor (flat y), a wall along x (flat z) or a wall along z (flat x). Each block in that
 * plane gets an RGB triple from getColor, which is written into a packed pixel array, then into
 * the image, and the block is optionally set to air. convert returns false if a corner is unset,
 * the plane doesn't fit the pixel buffer, the selection isn't flat, or the PNG can't be written.
 */
package me.pelmeRia.MapPainter;

import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class Converter {

	int[] pixels;
	BufferedImage image;
	
	public boolean convert(PlayerSelection s, String path, String name, Player player, Configs configs){

		World world = player.getWorld();		
		
		if(s.begLoc == null || s.endLoc == null) { return false; }
		
		int x1 = Math.min(s.begLoc.getBlockX(), s.endLoc.getBlockX());
		int y1 = Math.min(s.begLoc.getBlockY(), s.endLoc.getBlockY());
		int z1 = Math.min(s.begLoc.getBlockZ(), s.endLoc.getBlockZ());
		
		int x2 = Math.max(s.begLoc.getBlockX(), s.endLoc.getBlockX());
		int y2 = Math.max(s.begLoc.getBlockY(), s.endLoc.getBlockY());
		int z2 = Math.max(s.begLoc.getBlockZ(), s.endLoc.getBlockZ());
		
		Block block = null;
		
		// Extents are inclusive, so corners at x=3 and x=5 give w=3.
		int w = x2-x1+1;
		int h = y2-y1+1;
		int d = z2-z1+1;
				
		// room for 128x128 RGB pixels
		pixels = new int[49152];
		
	//FLOOR (flat selection)
		if((x1-x2) != 0){
			if((y1-y2) == 0){
				if(!fitsPixels(w, d)){
					return false;
				}
				for(int x=0; x<w; ++x){
					for(int y=0; y<d; ++y){
						block = world.getBlockAt(x1 + x, y2, z1 + y);
						// Pixels are stored row after row with three ints each, so for w=4 the red
						// value of column 1, row 2 is at 3 + 2*4*3 = 27.
						pixels[(x * 3) + 0 + (y * w * 3)] = getColor("r", block);
						pixels[(x * 3) + 1 + (y * w * 3)] = getColor("g", block);
						pixels[(x * 3) + 2 + (y * w * 3)] = getColor("b", block);
						
						image = new BufferedImage(w, d, BufferedImage.TYPE_INT_RGB);
						WritableRaster raster = image.getRaster();
						raster.setPixels(0, 0, w, d, pixels);
						// Each block's colour is read before it is removed, so this step has to
						// stay after the getColor calls.
						if((boolean) configs.get("removeBlocks")){
							block.setType(Material.AIR);
						}
					}
				}
	//WALL along the x axis
			}else{
				// Once x and y both vary, z must be flat, or the selection is a box and is
				// rejected.
				if((z1-z2) != 0){
					return false;
				}
				if(!fitsPixels(w, h)){
					return false;
				}
				for(int x=0; x<w; ++x){
					for(int y=0; y<h; ++y){
						// Rows count down from the top y, so the top of the wall becomes the top
						// row of the image.
						block = world.getBlockAt(x1 + x, y2 - y, z1);
						pixels[(x * 3) + 0 + (y * w * 3)] = getColor("r", block);
						pixels[(x * 3) + 1 + (y * w * 3)] = getColor("g", block);		
						pixels[(x * 3) + 2 + (y * w * 3)] = getColor("b", block);		
						
						image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
						WritableRaster raster = image.getRaster();
						raster.setPixels(0, 0, w, h, pixels);
						if((boolean) configs.get("removeBlocks")){
							block.setType(Material.AIR);
						}
					}}}
		//WALL along the z axis
		}else{
			if(!fitsPixels(d, h)){
				return false;
			}
			for(int x=0; x<d; ++x){
				for(int y=0; y<h; ++y){
					block = world.getBlockAt(x1, y2-y, z1 + x);
					pixels[(x * 3) + 0 + (y * d * 3)] = getColor("r", block);
					pixels[(x * 3) + 1 + (y * d * 3)] = getColor("g", block);
					pixels[(x * 3) + 2 + (y * d * 3)] = getColor("b", block);
					
					image = new BufferedImage(d, h, BufferedImage.TYPE_INT_RGB);
					WritableRaster raster = image.getRaster();
					raster.setPixels(0, 0, d, h, pixels);
					if((boolean) configs.get("removeBlocks")){
						block.setType(Material.AIR);
					}
				}
			}
		}
		// mkdirs also creates plugins/<name> if it is missing, so a first conversion still works.
		if(!(new File(path).exists())){
			new File(path).mkdirs();
		}
		try {
			ImageIO.write(image, "png", new File(path+"/"+name+".png"));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
}
	private boolean fitsPixels(int width, int height){
		// The product is taken as a long so that large extents can't overflow an int before the
		// comparison, and each pixel needs three ints. For example, 128x128 needs 49152 and fits,
		// while 129x128 needs 49536 and is rejected.
		return (long) width * height * 3 <= pixels.length;
	}
	
	/**
	 * Wool gives a fixed RGB triple for its data value, and unlisted values get the same triple as
	 * value 0. Any other block returns 0 for every channel.
	 */
	public int getColor(String s, Block block){
		if(block.getType() == Material.WOOL){
			int r = 0;
			int g = 0;
			int b = 0;
			switch(block.getData()){
			case 0:
				r = 255;
				g = 255;
				b = 255;
				break;
			case 1:
				r = 255;
				g = 150;
				b = 0;
				break;
			case 2:
				r = 255;
				g = 0;
				b = 255;
				break;
			case 3:
				r = 150;
				g = 200;
				b = 255;
				break;
			case 4:
				r = 255;
				g = 255;
				b = 0;
				break;
			case 5:
				r = 0;
				g = 255;
				b = 0;
				break;
			case 6:
				r = 255;
				g = 150;
				b = 255;
				break;
			case 7:
				r = 64;
				g = 64;
				b = 64;
				break;
			case 8:
				r = 200;
				g = 200;
				b = 200;
				break;
			case 9:
				r = 0;
				g = 100;
				b = 100;
				break;
			case 10:
				r = 125;
				g = 0;
				b = 255;
				break;
			case 11:
				r = 0;
				g = 0;
				b = 255;
				break;
			case 12:
				r = 50;
				g = 25;
				b = 0;
				break;
			case 13:
				r = 0;
				g = 100;
				b = 0;
				break;
			case 14:
				r = 255;
				g = 0;
				b = 0;
				break;
			case 15:
				r = 0;
				g = 0;
				b = 0;
				break;
			default:
				r = 255;
				g = 255;
				b = 255;
				break;
			}
			
			if(s == "r"){
				return r;
			}else if(s == "g"){
				return g;
			}else if(s == "b"){
				return b;
			}}
		return 0;
}
}
