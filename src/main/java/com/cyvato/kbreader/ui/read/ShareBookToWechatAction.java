/*
 * Coroutine body that shares a book through WeChatManager, using the scene value, the book and the
 * thumbnail captured when it is constructed. create copies these three values into a fresh
 * instance, and invoke runs that copy's invokeSuspend straight away, which has no suspension
 * points. The body builds a tag and a share link from the book id and a message from the book
 * name, then passes them with the scene and thumbnail to shareToWeChat.
 */
package com.cyvato.kbreader.ui.read;

import android.graphics.Bitmap;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import app.model2.Item;

import anim.keyframe.CoroutineUtils;

import app.login.WeChatManager;

@DebugMetadata(c = "com.cyvato.kbreader.ui.read.ReadActivity$shareBookToWechat$1$1$1$1", f = "ReadActivity.kt", l = {}, m = "invokeSuspend")
public final class ShareBookToWechatAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Item $book;
    // Passed through unchanged as the first argument of shareToWeChat.
    public final int $scene;
    public final Bitmap $thumbnail;

    public ShareBookToWechatAction(int i, Item item, Bitmap bitmap, Continuation<? super ShareBookToWechatAction> continuation) {
        super(2, (Continuation) continuation);
        this.$scene = i;
        this.$book = item;
        this.$thumbnail = bitmap;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ShareBookToWechatAction(this.$scene, this.$book, this.$thumbnail, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShareBookToWechatAction) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure, so nothing is shared in that case.
        CoroutineUtils.throwOnFailure(obj);
        int i = this.$scene;
        // Produces a tag such as SHARE_BOOK_42 for book id 42, passed as the second argument.
        StringBuilder b = new StringBuilder("SHARE_BOOK_");
        b.append(this.$book.getId());
        String sb = b.toString();
        Object[] copyOf = Arrays.copyOf(new Object[]{new Integer(this.$book.getId())}, 1);
        // The id is boxed into a one-element array and formatted with %d, so id 42 becomes the
        // last path segment of the link.
        String format = String.format("https://api.v3.reader.example/app/share/book/%d", Arrays.copyOf(copyOf, copyOf.length));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        Object[] copyOf2 = Arrays.copyOf(new Object[]{this.$book.getName()}, 1);
        // The book name fills the %s slot of the message text; a null name would be formatted as
        // the text null.
        String format2 = String.format("我正在阅读《%s》，一起来看看吧。", Arrays.copyOf(copyOf2, copyOf2.length));
        Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
        WeChatManager.INSTANCE.shareToWeChat(i, sb, format, format2, this.$thumbnail);
        return Unit.INSTANCE;
    }
}
