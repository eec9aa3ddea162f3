/*
 * Coroutine body that turns a picked image uri into a local file and hands it to the avatar
 * update. A content uri is copied into the external cache under a generated name, a file uri is
 * used by its path, and any other or missing scheme yields no file. When a file is obtained, a
 * second coroutine on the IO dispatcher in the activity's lifecycle scope runs updateAvatar with
 * it. Otherwise a short failure toast replaces any toast held in AppUtils.toast. create and invoke
 * build a fresh task for the same uri and activity and run it at once.
 */
package userinfo;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import com.cyvato.kbreader.ReaderApp;
import com.cyvato.kbreader.ui.user.info.UserInfoActivity;

import app.image.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.NoSuchElementException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.ranges.IntRange;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

@DebugMetadata(c = "com.cyvato.kbreader.ui.user.info.UserInfoActivity$initView$selectPictureLauncher$1$1", f = "UserInfoActivity.kt", l = {}, m = "invokeSuspend")
public final class PictureImportTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Uri uri;
    public final UserInfoActivity activity;

    public PictureImportTask(Uri uri, UserInfoActivity activity, Continuation<? super PictureImportTask> continuation) {
        super(2, (Continuation) continuation);
        this.uri = uri;
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        // Rethrows if the value passed in is a failure result, before any work starts.
        ResultKt.throwOnFailure(data);
        Uri uri = this.uri;
        Context context = this.activity;
        // Resolve the picked uri to a local file; content uris are copied into the external cache
        File file = null;
        try {
            String scheme = uri.getScheme();
            if (scheme != null) {
                switch (scheme) {
                    case "content": {
                        ContentResolver contentResolver = context.getContentResolver();
                        File externalCacheDir = context.getExternalCacheDir();
                        String path;
                        // Without an external cache dir there is no path, so nothing is copied and
                        // the failure toast follows.
                        if (externalCacheDir != null) {
                            Object[] args = new Object[3];
                            args[0] = System.currentTimeMillis();
                            // IntRange is inclusive, so the suffix is 0 to 9999 and always fits
                            // the four-digit zero-padded field.
                            IntRange range = new IntRange(0, 9999);
                            Random.Default random = Random.Default;
                            int suffix;
                            try {
                                suffix = RandomKt.nextInt(random, range);
                            } catch (IllegalArgumentException e) {
                                throw new NoSuchElementException(e.getMessage());
                            }
                            args[1] = suffix;
                            args[2] = MimeTypeMap.getSingleton()
                                    .getExtensionFromMimeType(contentResolver.getType(uri));
                            // The name is the millis, then the padded suffix, then the extension
                            // for the resolver's mime type; e.g. millis 1000, suffix 42 and
                            // extension png give 10000042.png.
                            String fileName = String.format("%d%04d.%s", Arrays.copyOf(args, 3));
                            path = externalCacheDir + "/" + fileName;
                        } else {
                            path = null;
                        }
                        if (path != null) {
                            InputStream input = null;
                            FileOutputStream output = null;
                            try {
                                input = contentResolver.openInputStream(uri);
                                // A null stream leaves file null, so the caller falls through to
                                // the failure toast.
                                if (input != null) {
                                    File target = new File(path);
                                    output = new FileOutputStream(target);
                                    byte[] buffer = new byte[1024];
                                    // read returns -1 at end of stream; each chunk of up to 1024
                                    // bytes is written with its actual length.
                                    for (int read = input.read(buffer); read >= 0; read = input.read(buffer)) {
                                        output.write(buffer, 0, read);
                                    }
                                    output.flush();
                                    file = target;
                                }
                            } catch (Exception e) {
                                // A failed open or copy reports no file.
                                file = null;
                            } finally {
                                // Streams close here whether or not the copy succeeded; an
                                // exception from close escapes to the outer catch, which also sets
                                // file to null.
                                if (output != null) {
                                    output.close();
                                }
                                if (input != null) {
                                    input.close();
                                }
                            }
                        }
                        break;
                    }
                    case "file": {
                        String path = uri.getPath();
                        if (path != null) {
                            file = new File(path);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // Any exception from scheme handling, resolver calls or closing ends in the failure
            // toast rather than a crash.
            file = null;
        }

        UserInfoActivity activity = this.activity;
        if (file != null) {
            // Copied into a final local so the lambda can capture it.
            File picked = file;
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> UpdateAvatarTaskKt.updateAvatar(activity, picked, continuation));
        } else {
            String message = "图片解析失败";
            if (message.length() != 0) {
                Toast previous = AppUtils.toast;
                if (previous != null) {
                    previous.cancel();
                }
                Toast toast = Toast.makeText(ReaderApp.Companion.getContext(), message, 0);
                AppUtils.toast = toast;
                if (toast != null) {
                    toast.show();
                }
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PictureImportTask(this.uri, this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((PictureImportTask) (Object) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
