/*
 * Passes a 4 by 3 bitmap through two transcoders: one wraps it in a BitmapDrawable, the other,
 * built with both a bitmap and a GIF byte transcoder, turns that drawable back into bytes.
 */
package transcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.RuntimeEnvironment;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TranscoderTest {

    @Test
    public void bitmapTurnsIntoADrawableAndBackIntoBytes() {
        // Glide's BitmapPoolAdapter keeps no bitmaps, so nothing is reused between the steps.
        BitmapPoolAdapter pool = new BitmapPoolAdapter();
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        Resource<BitmapDrawable> drawable = new BitmapDrawableTranscoder(
                RuntimeEnvironment.getApplication().getResources())
                .transcode(BitmapResource.obtain(bitmap, pool), new Options());
        assertEquals(4, drawable.get().getIntrinsicWidth());

        DrawableBytesTranscoder toBytes = new DrawableBytesTranscoder(pool, new BitmapBytesTranscoder(), new GifDrawableBytesTranscoder());
        // The drawable from the first step goes in wrapped as a plain Resource; a size above zero
        // shows bytes came out.
        Resource<byte[]> bytes = toBytes.transcode(new SimpleResource<Drawable>(drawable.get()), new Options());
        assertTrue(bytes.getSize() > 0);
    }
}
