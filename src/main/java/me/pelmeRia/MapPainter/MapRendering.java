/*
 * Draws a map's saved PNG onto its canvas. render reads the file named by the map id every time
 * the server calls it, scales the image to 128x128 and copies it to the canvas. If the read fails,
 * the stack trace is printed and the canvas is left as it is.
 */
package me.pelmeRia.MapPainter;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.bukkit.entity.Player;
import org.bukkit.map.MapCanvas;
import org.bukkit.map.MapRenderer;
import org.bukkit.map.MapView;

public class MapRendering extends MapRenderer {

	String name;
	
	public MapRendering(String name){
		this.name = name;
	}
	
	public void render(MapView v, MapCanvas canvas, Player player) {
		String path = "plugins/MapPainter/images/" + name + ".png";
		BufferedImage image = null;
		try {
			image = ImageIO.read(new File(path));
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		BufferedImage drawable = new BufferedImage(128, 128, BufferedImage.TYPE_INT_RGB);
		Graphics g = drawable.getGraphics();
		g.drawImage(image, 0, 0, 128, 128, null);
		canvas.drawImage(0, 0, drawable);
	}
	
}
