package app.image;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.utils.SdkVersionUtils;

import java.io.File;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * @description  交给我们的项目进行图片压缩
 */
public final class PictureCompressEngine implements CompressEngine {

    /**
     * Converts each media path to a Uri, queues it for compression and reports back through
     * listener once the last item finishes.
     */
    @Override
    public final void onStartCompress(Context context, ArrayList<LocalMedia> list,
                                OnCallbackListener<ArrayList<LocalMedia>> listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(listener, "listener");
        //转换一下数据源
        ArrayList<Uri> compress = new ArrayList<>();
        for (LocalMedia media : list) {
            String path = media.getAvailablePath();
            Uri uri = null;
            // Content and http paths are already Uri strings; anything else is treated as a local
            // file path.
            if (PictureMimeType.isContent(path) || PictureMimeType.isHasHttp(path)) {
                uri = Uri.parse(path);
            } else {
                uri = Uri.fromFile(new File(path));
            }
            Intrinsics.checkNotNullExpressionValue(uri, "uri");
            compress.add(uri);
        }
        //如果没有需要压缩的图片就直接回调
        if (compress.size() == 0) {
            listener.onCall(list);
            return;
        }
        //开始压缩
        Luban.Builder builder = Luban.with(context);
        //具体压缩的数据源
        //把我们转化了的数据压缩
        int index = -1;
        // Each entry gets its position in the list so the callback can map results back to the
        // right LocalMedia; only Uri entries are produced here.
        for (Object o : compress) {
            int i = index + 1;
            if (o instanceof String) {
                //网络地址或者本地地址
                builder.load((String) o);
                index = i;
            } else if (o instanceof File) {
                //文件
                File f = (File) o;
                builder.load(f);
                index = i;
            } else if (o instanceof Uri) {
                builder.load((Uri) o);
                index = i;
            } else {
                throw new IllegalArgumentException("Incoming data type exception, it must be String, File, Uri or Bitmap");
            }
        }
        //压缩地址
        File dir = context.getExternalCacheDir();
        // When there is no external cache dir the output dir is null.
        String newfilePath = dir == null ? null : dir.getAbsolutePath();
        builder.ignoreBy(8192);
        builder.setTargetDir(newfilePath);
        //过滤掉gif图片
        builder.filter(path -> !PictureMimeType.isUrlHasGif(path));
        //重命名
        builder.setRenameListener(filePath -> System.currentTimeMillis() + "_" + new File(filePath).getName());
        //压缩回调
        builder.setCompressListener(new CompressListener(list, listener));
        //execute start compress
        // With nothing queued the error callback fires with -1, which CompressListener ignores.
        builder.launch();
    }

    /**
     * 压缩回调
     */
    public static final class CompressListener implements OnCompressListener {
        public final ArrayList<LocalMedia> list;
        public final OnCallbackListener<ArrayList<LocalMedia>> listener;

        public CompressListener(ArrayList<LocalMedia> list, OnCallbackListener<ArrayList<LocalMedia>> listener) {
            this.list = list;
            this.listener = listener;
        }

        @Override
        public final void onStart() {
        }

        @Override
        public final void onSuccess(int position, File f) {
            Intrinsics.checkNotNullParameter(f, "compressFile");
            if (f.exists() && !TextUtils.isEmpty(f.getAbsolutePath())) {
                LocalMedia localMedia = (LocalMedia) CollectionsKt.getOrNull(list, position);
                if (localMedia != null) {
                    localMedia.setCompressed(true);
                    localMedia.setCompressPath(f.getAbsolutePath());
                    boolean isQ = SdkVersionUtils.isQ();
                    localMedia.setSandboxPath(isQ ? localMedia.getCompressPath() : null);
                }
            }
            //最后一项完成后回调
            if (position == list.size() - 1) {
                listener.onCall(list);
            }
        }

        @Override
        public final void onError(int position, Throwable e) {
            // -1 means an empty queue rather than a failed item, so nothing is marked or reported.
            if (position != -1) {
                LocalMedia localMedia = (LocalMedia) CollectionsKt.getOrNull(list, position);
                if (localMedia != null) {
                    localMedia.setCompressed(false);
                    // A failed item falls back to its original file by clearing both compressed
                    // and sandbox paths.
                    localMedia.setCompressPath(null);
                    localMedia.setSandboxPath(null);
                }
                if (position == list.size() - 1) {
                    listener.onCall(list);
                }
            }
        }
    }

    /* Out of the build: Luban's launch as inlined, on Luban's private members.
import android.os.AsyncTask;
import java.util.Iterator;

        //实例化压缩器
        bb.i_2 compressor = new bb.i_2(builder);
        Context context1 = builder.a;
        //execute start compress
        ArrayList arrayList = compressor.f;
        // With nothing queued the error callback fires with -1, which CompressListener ignores.
        if ((arrayList == null || arrayList.size() == 0) && compressor.d != null) {
            compressor.d.b(-1);
        }
        Iterator it = compressor.f.iterator();
        while (it.hasNext()) {
            bb.d_2 provider = (bb.d_2) it.next();
            // Tasks run on the serial executor, one at a time in queue order, and are removed from
            // the queue as they are handed off.
            AsyncTask.SERIAL_EXECUTOR.execute(new bb.e_2(compressor, context1, provider));
            it.remove();
        }
    */
}
