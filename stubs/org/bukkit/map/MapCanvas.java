// Stand-in for org.bukkit.map.MapCanvas: a 128x128 picture.
package org.bukkit.map;

import java.awt.Image;
import java.awt.image.BufferedImage;

public class MapCanvas {

	final BufferedImage picture = new BufferedImage(128, 128, BufferedImage.TYPE_INT_RGB);

	/**
	 * Keeps RGB; Bukkit converts to palette colours.
	 */
	public void drawImage(int x, int y, Image image){
		picture.getGraphics().drawImage(image, x, y, null);
	}

	public BufferedImage getPicture(){
		return picture;
	}
}
