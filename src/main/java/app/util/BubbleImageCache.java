/*
 * Keeps one bitmap cache for the whole process, sized to an eighth of the maximum heap in KB, and
 * decodes the chat bubble drawable once to keep its nine-patch chunk.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.honey.online.R;

public class BubbleImageCache {

		private static byte[] ninePatchChunk;
		private static LruCache<String, Bitmap> bitmapCache;


		static {
			int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
			int cacheSize = maxMemory / 8;
			bitmapCache = new LruCache<String, Bitmap>(cacheSize){
				@Override
				protected int sizeOf(String key, Bitmap bitmap) {
					// Sizes are in KB to match the budget; for example, a 65536 KB heap gives an
					// 8192 KB cache.
					return bitmap.getByteCount() / 1024;
				}
			};
		}

		public static Bitmap getCachedBitmap(String key) {
			return bitmapCache.get(key);
		}

		public static byte[] getBubbleChunk(Context context) {
			if (ninePatchChunk != null) {
				return ninePatchChunk;
			}
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.chat_bubble);
			ninePatchChunk = bitmap.getNinePatchChunk();
			return ninePatchChunk;
		}

		public static void cacheBitmap(String key, Bitmap bitmap) {
			// Puts a bitmap only when its key is absent, so an existing entry is never replaced;
			// null bitmaps are ignored.
			if (getCachedBitmap(key) == null && bitmap != null) {
				bitmapCache.put(key, bitmap);
			}
		}
	}
