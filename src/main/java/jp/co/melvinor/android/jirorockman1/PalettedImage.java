/*
 * Wraps a 4- or 8-bit paletted texture, built either from an "OI"-tagged blob or from raw pixel
 * and palette arrays, with copying, palette swaps and block extraction. The factories and
 * imageCopy set Priority to -1 and record Width, Height and BitCount beside the texture. create
 * and purge add and drop the texture's GL object, while dispose releases the texture itself. The
 * other instance methods expect texture to be set.
 */
package jp.co.melvinor.android.jirorockman1;

import com.norvovel.eruption.android.Graphics3D;
import com.norvovel.eruption.android.Texture;

public class PalettedImage {


	Texture texture;

	int Width;
	int Height;
	int BitCount;
	int Size; // HeaderSizeを除くフレーム本体のサイズ
	int Priority;


	public PalettedImage() {
		texture = null;
		Width   = 0;
		Height  = 0;
		BitCount = 0;
		Size     = 0;
		Priority = 0;
	}


	/**
	 * Reads bytes 0-1 as the tag, byte 3 as bits per pixel and bytes 4-7 as little-endian width
	 * and height, then the palette from offset 8 and the pixels after it. Returns null for a wrong
	 * tag or for a depth other than 4 or 8.
	 */
	public static PalettedImage createPalettedImage( byte[] data ) {

			PalettedImage pi = null;
			if( data[0] == (byte)'O' && data[1] == (byte)'I' ) {

				pi = new PalettedImage();
				pi.Priority = -1;
				pi.BitCount = data[3];


				int CntPal ;
				int Format;
				pi.Width  = (data[4] & 0xff) | ((data[5] & 0xff) << 8);
				pi.Height = (data[6] & 0xff) | ((data[7] & 0xff) << 8);

				if( pi.BitCount == 4 ) {
					Format = 14;
				}
				else if( pi.BitCount == 8 ) {
					Format = 9;
				}
				else {
					return null;
				}

				// Two bytes per palette entry: 32 bytes for 4 bits, 512 for 8.
				CntPal = pi.BitCount <= 8 ? (1 << pi.BitCount) * 2 : 0;

				if( pi.BitCount == 4 ) {
					// Size includes the palette: a 4-bit 16x8 image holds two pixels per byte, so
					// it is 8*8 + 32 = 96.
					pi.Size   = pi.Width / 2 * pi.Height + CntPal;
				}
				else if( pi.BitCount == 8 ) {
					pi.Size   = pi.Width * pi.Height + CntPal;
				}
				else {
					return null;
				}

				byte[] pal = new byte[ CntPal ];
				byte[] image  = new byte[ pi.Size ];

				System.arraycopy( data, 8, pal, 0, CntPal );
				System.arraycopy( data, 8+CntPal, image, 0, pi.Size - CntPal );
				pi.texture = new Texture( 0,  Format, pi.Width, pi.Height, false );
				pi.texture.setPalette( Format, pal );
				pi.texture.setImage( Format, 0 , 0, 0, pi.Width ,pi.Height, image );
			}

			return pi;
	}


	public byte[] getPalette(){

			int CntPal = texture.getPaletteSize();

			byte[] pal = new byte[ CntPal ];

			texture.getPalette( texture.getPixelFormat(), pal );

			return pal;

	}


	public void imageCopy( PalettedImage pi ) {

			pi.Width   = Width;
			pi.Height  = Height;
			pi.BitCount = BitCount;
			pi.Size     = Size;
			pi.Priority = -1;

			int format = texture.getPixelFormat();

			byte[] pal = new byte[ texture.getPaletteSize() ];
			byte[] image = new byte[ texture.getImageSize(0) ];

			pi.texture = new Texture( 0, format, Width, Height, false );

			texture.getPalette( format, pal );
			pi.texture.setPalette( format, pal );

			texture.getImage( format, 0 , 0, 0, Width ,Height, image );
			pi.texture.setImage( format, 0 , 0, 0, Width ,Height, image );


	}

	public void changePalette( byte[] pal ) {

		texture.setPalette( texture.getPixelFormat(), pal );

	}

	public void create( Graphics3D g3d ) {

		texture.createGLobject( g3d );
	}

	public void purge( Graphics3D g3d ) {

		texture.purgeGLobject( g3d );
	}

	public void dispose() {

		if( texture != null ) {
			texture.dispose();
			texture = null;
		}

	}

	public static PalettedImage createPalettedImage( byte[] image, byte[] pal, int format, int x, int y, int w, int h ) {

			PalettedImage newpi = new PalettedImage();

			newpi.Priority = -1;
			newpi.Width  = w;
			newpi.Height = h;

			if( format == 14 ) {

				newpi.BitCount = 4;

			}
			else if( format == 9 ) {

				newpi.BitCount = 8;

			}

			newpi.texture = new Texture( 0, format, w, h, false );
			newpi.texture.setPalette( format, pal );

			newpi.texture.setImage( format, 0 , x , y, w , h, image );

			return newpi;
	}

	public byte[] getImage() {

			int format = texture.getPixelFormat();

			byte[] image = new byte[ texture.getImageSize(0) ];

			texture.getImage( format, 0 , 0, 0, Width ,Height, image );

			return image;

	}

	/**
	 * Loads into this texture a w by h block cut from a sheet whose rows are eight blocks wide.
	 * For format 9 with w 16, rows are 128 bytes and block row i starts at x + (i + y) * 128.
	 * Format 14 halves w and x, as two pixels share a byte; other formats change nothing.
	 */
	public void imageBlockCopy( byte[] image, byte[] pal, int format, int x, int y, int w, int h ) {

		byte[] blockimage;
		int linesize;
		int xloop;
		int yloop = h;
		int xstep;

		if( format == 14 ) {

			blockimage = new byte[ (w>>1) * h ];
			linesize = (w>>1) * 8;
			xloop = (w>>1);
			xstep = (x>>1);

		}
		else if( format == 9 ) {

			blockimage = new byte[ w * h ];
			linesize = w * 8;
			xloop = w;
			xstep = x;

		}
		else {
			return;
		}


		for( int i = 0; i < yloop; i++ ) {

			for( int j = 0; j < xloop; j++ ) {

				blockimage[j + i * xloop] = image[ xstep + j + ((i + y) * linesize)];
			}
		}


		texture.setPalette( format, pal );
		texture.setImage( format, 0 , 0, 0, w, h, blockimage );
	}
}
