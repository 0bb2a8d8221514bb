/*
 * Each test starts from an emptied plugins folder and a new Server, so config.yml is written
 * afresh and map ids start at 0, and standard output is captured. Tests feed console lines through
 * run(), then compare the printed text, block states, the inventory listing, the saved PNGs or
 * config.yml. run() and select() need the server that start() made.
 */
package me.pelmeRia.MapPainter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Comparator;

import javax.imageio.ImageIO;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.junit.Before;
import org.junit.Test;

/**
 * Starts the stand-in server with the plug-in and drives it by console lines, as a person would.
 * The floor at y=64 is red, stone / blue, white; A is an op holding a brush.
 */
public class MapPainterTest {

	/**
	 * An inv line: slot, material, durability, amount, display name, then the lore list.
	 */
	static final String BRUSH = "0 STICK 0 1 PaintBrush [An essential tool for painting]\n";
	static final String INVALID = "[A] \u00a7cYour selection isn't valid!\n";
	/**
	 * Row z=0 is red wool (data 14), then stone as black; row z=1 is blue wool (data 11), then
	 * white wool, so x runs across and z runs down.
	 */
	static final String FLOOR = "ff0000 000000 |0000ff ffffff |";
	static final String CONFIG = "plugins/MapPainter/config.yml";

	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	@Before
	public void start() throws Exception{
		if(new File("plugins").exists()){
			// Reverse order deletes files before their folders, since a folder must be empty to be
			// deleted; a leftover config or images would change the results.
			Files.walk(Paths.get("plugins")).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		}
		System.setOut(new PrintStream(out, true));
		server = new Server();
		// A must be op before /getbrush, because non-ops are refused it.
		run("join A", "op A", "A: /getbrush", "set 0 64 0 WOOL 14", "set 1 64 0 STONE", "set 0 64 1 WOOL 11", "set 1 64 1 WOOL");
	}

	// Runs console lines and gives what they printed.
	String run(String... lines) throws Exception{
		out.reset();
		for(String line : lines){
			server.run(line);
		}
		return out.toString();
	}

	void select(String begin, String end) throws Exception{
		run("hold A 0", "left A " + begin, "right A " + end);
	}

	// A picture's colours, one pixel a step from the middle of the first step, rows ending in "|".
	String pixels(String file, int step) throws Exception{
		BufferedImage image = ImageIO.read(new File(file));
		String pixels = "";
		// Samples the middle of each step-sized cell: step 1 reads every pixel, and step 64 on a
		// 128x128 render reads (32,32), (96,32), (32,96) and (96,96).
		for(int y = step / 2; y < image.getHeight(); y += step){
			for(int x = step / 2; x < image.getWidth(); x += step){
				// The mask drops alpha, so 0xFFFF0000 prints as ff0000.
				pixels += String.format("%06x ", image.getRGB(x, y) & 0xFFFFFF);
			}
			pixels += "|";
		}
		return pixels;
	}

	String config() throws Exception{
		return new String(Files.readAllBytes(Paths.get(CONFIG)));
	}

	@Test
	public void enableWritesTheDefaultConfig() throws Exception{
		assertEquals("removeBlocks: true\nuseWool: true\nrecoverWool: true\nmaps:\n  '1': name\n", config());
	}

	@Test
	public void getbrushGivesAPaintBrush() throws Exception{
		assertEquals("[B] You got a paintbrush!\n" + BRUSH, run("join B", "op B", "B: /getbrush", "inv B"));
	}

	@Test
	public void brushSelectsWoolCorners() throws Exception{
		assertEquals("[A] \u00a7aBeginning Position set: \u00a790; 64; 0\ncancelled\n[A] \u00a7aEnd Position set: \u00a791; 64; 1\ncancelled\n", run("left A 0 64 0", "right A 1 64 1"));
	}

	@Test
	public void paintingRecoloursInsideTheSelectionAndUsesTheWool() throws Exception{
		select("0 64 0", "1 64 1");
		// The wool lands in slot 1, the first empty one; looking down from (1.5,70,0.5) aims at
		// the stone at (1,64,0), and a right click without coordinates is a click at air.
		run("give A WOOL 4 2", "hold A 1", "look A 1.5 70 0.5 0 -1 0");
		// The stone stays stone and no wool is used, though the click is cancelled.
		assertEquals("cancelled\nSTONE 0\n" + BRUSH + "1 WOOL 4 2 null null\n", run("right A", "block 1 64 0", "inv A"));
		run("look A 0.5 70 0.5 0 -1 0");
		// The red wool becomes data 4, one wool is used, and the red wool comes back in slot 2.
		assertEquals("cancelled\nWOOL 4\n" + BRUSH + "1 WOOL 4 1 null null\n2 WOOL 14 1 null null\n", run("right A", "block 0 64 0", "inv A"));
		run("look A 0.5 70 1.5 0 -1 0", "right A");
		// Slot 1 is now empty, so it is not listed; the blue wool comes back in slot 3.
		assertEquals("WOOL 4\n" + BRUSH + "2 WOOL 14 1 null null\n3 WOOL 11 1 null null\n", run("block 0 64 1", "inv A"));
	}

	@Test
	public void convertTurnsAFloorIntoAPictureAndAMap() throws Exception{
		select("0 64 0", "1 64 1");
		assertEquals("[A] \u00a7aSuccesfully converted pixelart into painting!\n", run("A: /convert Mona"));
		assertEquals(FLOOR, pixels("plugins/MapPainter/images/0.png", 1));
		// removeBlocks turned the floor to air; the map item carries durability 0, the same as map
		// 0.
		assertEquals("AIR 0\nAIR 0\n" + BRUSH + "1 MAP 0 1 Mona [By: A]\n", run("block 0 64 0", "block 1 64 1", "inv A"));
		// the placeholder of a map that does not exist was dropped when the plug-in was enabled
		assertEquals("removeBlocks: true\nuseWool: true\nrecoverWool: true\nmaps:\n  '0': Mona\n", config());
	}

	@Test
	public void theMapDrawsItsPictureAndKeepsTheCanvasWithoutIt() throws Exception{
		select("0 64 0", "1 64 1");
		run("A: /convert Mona", "render 0 map.png");
		assertEquals(FLOOR, pixels("map.png", 64));
		new File("plugins/MapPainter/images/0.png").delete();
		run("render 0 map.png");
		// The canvas starts black, so all black means nothing was drawn once the image file was
		// gone.
		assertEquals("000000 000000 |000000 000000 |", pixels("map.png", 64));
	}

	@Test
	public void aJoinKeepsTheSelectionsAndAddsOne() throws Exception{
		select("0 64 0", "1 64 1");
		run("join B", "op B", "B: /getbrush");
		assertTrue(run("left B 0 64 0").startsWith("[B] \u00a7aBeginning Position set"));
		assertEquals("[A] \u00a7aSuccesfully converted pixelart into painting!\n", run("A: /convert Mona"));
	}

	@Test
	public void afterAReloadMapsDrawAgainAndPlayersSelect() throws Exception{
		select("0 64 0", "1 64 1");
		// Converting left (0,64,0) as air; it is made wool again because corner clicks are only
		// taken on wool.
		run("A: /convert Mona", "reload", "render 0 map.png", "set 0 64 0 WOOL");
		assertEquals(FLOOR, pixels("map.png", 64));
		assertTrue(run("left A 0 64 0").startsWith("[A] \u00a7aBeginning Position set"));
	}

	@Test
	public void wallsAlongXAndZAreNotUpsideDown() throws Exception{
		run("set 0 66 5 WOOL 14", "set 1 65 5 WOOL 11", "set 5 66 0 WOOL 14", "set 5 65 1 WOOL 11");
		select("1 65 5", "0 66 5");
		run("A: /convert X");
		select("5 66 0", "5 65 1");
		run("A: /convert Z");
		// In both pictures the higher red block is top left and the lower blue one bottom right;
		// the air cells are black.
		assertEquals("ff0000 000000 |000000 0000ff |", pixels("plugins/MapPainter/images/0.png", 1));
		assertEquals("ff0000 000000 |000000 0000ff |", pixels("plugins/MapPainter/images/1.png", 1));
	}

	@Test
	public void selectionsWithoutACornerNotFlatOrTooBigAreRefused() throws Exception{
		run("set 1 65 1 WOOL", "set 200 64 200 WOOL", "left A 0 64 0");
		assertEquals(INVALID, run("A: /convert Mona"));
		// (1,65,1) differs in y as well as in x and z, so the selection is not flat.
		run("right A 1 65 1");
		assertEquals(INVALID, run("A: /convert Mona"));
		// The selection is flat but 201 by 201 blocks; it is refused and no map is given.
		run("right A 200 64 200");
		assertEquals(INVALID + BRUSH, run("A: /convert Mona", "inv A"));
	}

	@Test
	public void woolAndBlocksStayWhenSwitchedOffOrInCreativeMode() throws Exception{
		select("0 64 0", "1 64 1");
		// In creative mode the block is repainted, but the wool stack keeps its one item.
		run("give A WOOL 4", "hold A 1", "mode A creative", "look A 0.5 70 0.5 0 -1 0", "right A");
		assertEquals("WOOL 4\n" + BRUSH + "1 WOOL 4 1 null null\n", run("block 0 64 0", "inv A"));
		Files.write(Paths.get(CONFIG), "removeBlocks: false\nuseWool: false\nrecoverWool: false\nmaps: {}\n".getBytes());
		// The reload makes a new plug-in instance, whose getConfig loads the file just written.
		run("reload", "mode A survival");
		select("0 64 0", "1 64 1");
		run("hold A 1", "look A 0.5 70 1.5 0 -1 0", "right A", "A: /convert Mona");
		// Wool is neither used nor returned, the floor stays after /convert, and the map goes to
		// slot 2.
		assertEquals("WOOL 4\nWOOL 4\n" + BRUSH + "1 WOOL 4 1 null null\n2 MAP 0 1 Mona [By: A]\n", run("block 0 64 0", "block 0 64 1", "inv A"));
	}

	@Test
	public void cornersAreWoolAndTheBoxHoldsWhicheverCornerIsLarger() throws Exception{
		run("right A 1 64 1");
		// (1,64,0) is stone, so no beginning is set and /convert is refused.
		assertEquals("not cancelled\n" + INVALID, run("left A 1 64 0", "A: /convert Mona"));
		// The beginning is the larger corner; (2,64,2) is wool outside the box.
		run("left A 1 64 1", "right A 0 64 0", "set 2 64 2 WOOL", "give A WOOL 4 2", "hold A 1", "look A 0.5 70 1.5 0 -1 0");
		assertEquals("cancelled\n", run("right A"));
		run("look A 2.5 70 2.5 0 -1 0");
		assertEquals("not cancelled\nWOOL 4\nWOOL 0\n", run("right A", "block 0 64 1", "block 2 64 2"));
	}

	@Test
	public void refusalsAndUsage() throws Exception{
		run("join B", "op B", "B: /getbrush");
		// Index 1 is B, because players are listed in join order.
		Bukkit.getServer().getOnlinePlayers().get(1).setOp(false);
		String refused = "[B] \u00a7cYou don't have the permission, to use this command!\n";
		assertEquals(refused + refused + "[B] You can't do this!\nnot cancelled\n[B] You can't do this!\nnot cancelled\n", run("B: /getbrush", "B: /convert Mona", "right B 0 64 0", "left B 0 64 0"));
		// /convert without a name gets the usage line, which Command.execute sends when the
		// executor returns false, with <command> replaced by the label.
		assertEquals("[CONSOLE] Only in-game players can use this command!\n[A] /convert <name>\n", run("console: /convert Mona", "A: /convert"));
	}

	@Test
	public void woolColoursGoByDataValueAndOtherBlocksAreBlack(){
		int[] colours = {0xFFFFFF, 0xFF9600, 0xFF00FF, 0x96C8FF, 0xFFFF00, 0x00FF00, 0xFF96FF, 0x404040, 0xC8C8C8, 0x006464, 0x7D00FF, 0x0000FF, 0x321900, 0x006400, 0xFF0000, 0x000000, 0xFFFFFF};
		Converter converter = new Converter();
		Block block = new Block(null);
		// Runs data 0 to 16 on wool, where 16 is past the sixteen wool values, then stone, which
		// expects 0.
		for(int data = 0; data <= colours.length; data++){
			block.setType(data < colours.length ? Material.WOOL : Material.STONE);
			// This follows setType, which resets the data value to 0.
			block.setData((byte) data);
			// Each call gives one channel, and the three are packed as 0xRRGGBB.
			int colour = converter.getColor("r", block) << 16 | converter.getColor("g", block) << 8 | converter.getColor("b", block);
			assertEquals(data < colours.length ? colours[data] : 0, colour);
		}
	}
}
