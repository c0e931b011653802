package com.norvovel.eruption.android;

/**
 * Stand-in for the Eruption engine's Texture: it holds a paletted image in memory and no GL
 * object. Format 9 is one byte a pixel, 14 two pixels a byte; a palette entry is 2 bytes.
 */
public class Texture extends Object3D {
	private final int format;
	private final int width;
	private final byte[] palette;
	private final byte[] pixels;

	public Texture(int type, int format, int width, int height, boolean mipmap) {
		this.format = format;
		this.width = width;
		palette = new byte[format == 14 ? 16 * 2 : format == 9 ? 256 * 2 : 0];
		pixels = new byte[rowBytes(width) * height];
	}

	private int rowBytes(int w) {
		return format == 14 ? w >> 1 : w;
	}

	public void setPalette(int format, byte[] pal) {
		System.arraycopy(pal, 0, palette, 0, palette.length);
	}

	public void getPalette(int format, byte[] pal) {
		System.arraycopy(palette, 0, pal, 0, palette.length);
	}

	public int getPaletteSize() {
		return palette.length;
	}

	public int getPixelFormat() {
		return format;
	}

	public int getImageSize(int level) {
		return pixels.length;
	}

	/**
	 * Writes the w by h block at (x, y) from data, row after row.
	 */
	public void setImage(int format, int level, int x, int y, int w, int h, byte[] data) {
		for (int j = 0; j < h; j++) {
			System.arraycopy(data, j * rowBytes(w), pixels, (y + j) * rowBytes(width) + rowBytes(x), rowBytes(w));
		}
	}

	/**
	 * Reads the w by h block at (x, y) into data, row after row.
	 */
	public void getImage(int format, int level, int x, int y, int w, int h, byte[] data) {
		for (int j = 0; j < h; j++) {
			System.arraycopy(pixels, (y + j) * rowBytes(width) + rowBytes(x), data, j * rowBytes(w), rowBytes(w));
		}
	}

	public void createGLobject(Graphics3D g3d) {
		g3d.getNtvPointer();
		getNtvPointer();
	}

	public void purgeGLobject(Graphics3D g3d) {
		g3d.getNtvPointer();
		getNtvPointer();
	}
}
