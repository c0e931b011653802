/*
 * Tests PalettedImage reading "OI" data in 4- and 8-bit forms and building an image from raw
 * pixels and a palette. It also tests a deep copy, cutting a block out of a sheet, and creating
 * and purging the image on a live Graphics3D. Format 9 is one byte a pixel with a 512-byte
 * palette, and format 14 is two pixels a byte with a 32-byte palette. Every byte comes from
 * bytes(), so each one differs from its neighbours and a misplaced copy shows.
 */
package jp.co.melvinor.android.jirorockman1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.opengl.GLSurfaceView;

import com.norvovel.eruption.android.Graphics3D;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Paletted images on the engine stand-in's Texture.
 */
@RunWith(RobolectricTestRunner.class)
public class PalettedImageTest {

	/** Bytes from start counting up. */
	private static byte[] bytes(int length, int start) {
		byte[] b = new byte[length];
		for (int i = 0; i < length; i++) {
			// The cast wraps: values past 127 turn negative, so a 512-byte run repeats every 256
			// bytes.
			b[i] = (byte) (start + i);
		}
		return b;
	}

	/** "OI" data: the header, then the palette, then the pixels. */
	private static byte[] oi(char tag, int bitCount, int width, int height, byte[] pal, byte[] pixels) {
		// The header is 8 bytes: 'O', the tag, byte 2 left zero, the bit count, then width and
		// height as little-endian 16-bit values; a width of 300 is stored as 44, 1.
		byte[] data = new byte[8 + pal.length + pixels.length];
		data[0] = (byte) 'O';
		data[1] = (byte) tag;
		data[3] = (byte) bitCount;
		data[4] = (byte) width;
		data[5] = (byte) (width >> 8);
		data[6] = (byte) height;
		data[7] = (byte) (height >> 8);
		System.arraycopy(pal, 0, data, 8, pal.length);
		System.arraycopy(pixels, 0, data, 8 + pal.length, pixels.length);
		return data;
	}

	@Test
	public void readsFourAndEightBitData() {
		// A palette entry is 2 bytes, so 32 bytes are 16 entries and 512 are 256.
		byte[] pal4 = bytes(32, 1);
		// 4-bit rows pack two pixels a byte: 300 wide gives 150 bytes a row, and 2 rows give 300
		// bytes.
		byte[] pixels4 = bytes(300 / 2 * 2, 7);
		PalettedImage pi = PalettedImage.createPalettedImage(oi('I', 4, 300, 2, pal4, pixels4));
		assertEquals(300, pi.Width);
		assertEquals(2, pi.Height);
		assertEquals(4, pi.BitCount);
		assertEquals(-1, pi.Priority);
		assertArrayEquals(pal4, pi.getPalette());
		assertArrayEquals(pixels4, pi.getImage());

		byte[] pal8 = bytes(512, 3);
		byte[] pixels8 = bytes(5 * 3, 9);
		pi = PalettedImage.createPalettedImage(oi('I', 8, 5, 3, pal8, pixels8));
		assertEquals(8, pi.BitCount);
		assertArrayEquals(pal8, pi.getPalette());
		assertArrayEquals(pixels8, pi.getImage());
	}

	@Test
	public void otherTagOrBitCountGivesNull() {
		// A tag other than 'I', or a bit count of 16, gives null instead of an image.
		assertNull(PalettedImage.createPalettedImage(oi('X', 8, 2, 2, bytes(512, 0), bytes(4, 0))));
		assertNull(PalettedImage.createPalettedImage(oi('I', 16, 2, 2, bytes(512, 0), bytes(4, 0))));
	}

	@Test
	public void buildsFromPixelsAndPalette() {
		byte[] pal = bytes(32, 5);
		byte[] image = bytes(4 / 2 * 3, 11);
		// After the palette come the format, x, y, width and height. Format 14 at 4x3 needs 4 / 2
		// * 3 = 6 image bytes and gives BitCount 4, while format 9 gives 8.
		PalettedImage pi = PalettedImage.createPalettedImage(image, pal, 14, 0, 0, 4, 3);
		assertEquals(4, pi.BitCount);
		assertArrayEquals(pal, pi.getPalette());
		assertArrayEquals(image, pi.getImage());

		pi = PalettedImage.createPalettedImage(bytes(6, 1), bytes(512, 2), 9, 0, 0, 3, 2);
		assertEquals(8, pi.BitCount);
		assertArrayEquals(bytes(6, 1), pi.getImage());
	}

	@Test
	public void copyIsDeepAndRecolouredAlone() {
		PalettedImage original = PalettedImage.createPalettedImage(bytes(8, 1), bytes(512, 2), 9, 0, 0, 4, 2);
		PalettedImage copy = new PalettedImage();
		// imageCopy gives the copy its own texture, so recolouring the copy leaves the original's
		// palette as it was.
		original.imageCopy(copy);
		assertNotSame(original.texture, copy.texture);
		assertEquals(4, copy.Width);
		assertArrayEquals(bytes(8, 1), copy.getImage());
		assertArrayEquals(bytes(512, 2), copy.getPalette());

		copy.changePalette(bytes(512, 100));
		assertArrayEquals(bytes(512, 100), copy.getPalette());
		assertArrayEquals(bytes(512, 2), original.getPalette());
	}

	@Test
	public void cutsTheBlockFromASheetEightBlocksWide() {
		// Format 9, w 16: a 128-byte stride, so (32, 2) starts at byte 288.
		byte[] sheet = bytes(128 * 4, 0);
		// The 16x2 format-9 target holds 32 bytes. The arguments to imageBlockCopy are the sheet,
		// the palette, the format, x, y, w and h.
		PalettedImage pi = PalettedImage.createPalettedImage(new byte[16 * 2], bytes(512, 0), 9, 0, 0, 16, 2);
		pi.imageBlockCopy(sheet, bytes(512, 7), 9, 32, 2, 16, 2);
		byte[] block = pi.getImage();
		// Row 0 of the block is sheet bytes 288 to 303, and row 1 starts one stride later, at 416.
		assertEquals(sheet[288], block[0]);
		assertEquals(sheet[288 + 15], block[15]);
		assertEquals(sheet[288 + 128], block[16]);
		assertArrayEquals(bytes(512, 7), pi.getPalette());

		// Format 14 halves x and w: a 64-byte stride, so (32, 2) starts at byte 16 + 128.
		pi = PalettedImage.createPalettedImage(new byte[8 * 2], bytes(32, 0), 14, 0, 0, 16, 2);
		pi.imageBlockCopy(sheet, bytes(32, 0), 14, 32, 2, 16, 2);
		block = pi.getImage();
		// Format 14 gives 2 * 64 + 32 / 2 = 144, and each block row is 16 / 2 = 8 bytes, so sheet
		// row 3 lands at block[8].
		assertEquals(sheet[144], block[0]);
		assertEquals(sheet[144 + 64], block[8]);

		// Another format leaves the image as it was.
		pi.imageBlockCopy(sheet, bytes(32, 9), 3, 0, 0, 16, 2);
		assertArrayEquals(block, pi.getImage());
	}

	@Test
	public void goesInAndOutOfALiveGraphics3D() {
		Graphics3D g3d = Graphics3D.getInstance(new GLSurfaceView(RuntimeEnvironment.getApplication()));
		PalettedImage pi = PalettedImage.createPalettedImage(bytes(4, 0), bytes(512, 0), 9, 0, 0, 2, 2);
		pi.create(g3d);
		pi.purge(g3d);
		g3d.dispose();
		// Once the Graphics3D is disposed, create reads its native pointer and throws
		// IllegalStateException.
		assertThrows(IllegalStateException.class, () -> pi.create(g3d));

		pi.dispose();
		// dispose also clears the texture field, leaving it null.
		assertNull(pi.texture);
	}
}
