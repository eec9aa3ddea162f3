/*
 * Checks that the models decode the backend's snake_case JSON keys into their fields. The decoding
 * uses a Json instance built with the app's settings and a serializer looked up at runtime. There
 * are two lookups: the generic envelopes take a reflected field's parameterized type, and plain
 * models take their Class. Each test decodes one literal response and asserts on the mapped
 * fields.
 */
package com.cyvato.kbreader.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Type;

import app.db.entity.BookInfo;
import app.model2.ListData;
import app.model2.PagingData2;
import app.model2.StoreRecommend;
import app.model2.StoreSubmodule;
import app.model2.UserCommentReply;
import app.model2.UserInfo;
import kotlin.Unit;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import org.junit.Test;

/**
 * The models decode the backend's JSON keys (envelope data parts), with the serializer looked up
 * from the Java type as the app's converter does. The Json settings are those of
 * app.image.JsonConfigKt (not in the build yet).
 */
public class ModelJsonTest {
    /**
     * ignoreUnknownKeys lets keys such as "extra" pass, and lenient also accepts loosely quoted
     * input. coerceInputValues replaces a null for a non-nullable property that has a default with
     * that default. explicitNulls false affects nulls in encoding and missing nullable keys in
     * decoding.
     */
    static final Json JSON = JsonKt.Json(Json.Default, b -> {
        b.setIgnoreUnknownKeys(true);
        b.setLenient(true);
        b.setCoerceInputValues(true);
        b.setExplicitNulls(false);
        return Unit.INSTANCE;
    });

    // generic types as Retrofit hands them to the converter
    static PagingData2<BookComment> commentPage;
    /**
     * These fields are never assigned. Only their declared generic types are read, by decode.
     */
    static PagingData2<UserCommentReply> replyPage;
    static ListData<BookInfo> shelf;

    @SuppressWarnings("unchecked")
    static <T> T decode(String typeName, String json) throws Exception {
        // A Java class literal cannot carry type arguments. The field's generic type, such as
        // PagingData2<UserCommentReply>, gives serializer(Type) the element type as well. A
        // misspelled field name throws NoSuchFieldException.
        Type type = ModelJsonTest.class.getDeclaredField(typeName).getGenericType();
        return JSON.decodeFromString((KSerializer<T>) SerializersKt.serializer(type), json);
    }

    /**
     * For non-generic models only; generic ones go through the field lookup above.
     */
    static <T> T decode(Class<T> type, String json) {
        @SuppressWarnings("unchecked") KSerializer<T> serializer = (KSerializer<T>) SerializersKt.serializer(type);
        return JSON.decodeFromString(serializer, json);
    }

    @Test
    public void commentPageReadsPagingAndCommentKeys() throws Exception {
        // The page metadata is taken as given, not derived: total 21 with per_page 20 is simply
        // stated as last_page 2.
        PagingData2<BookComment> page = decode("commentPage", "{\"total\":21,\"per_page\":20,\"current_page\":2,\"last_page\":2,\"data\":["
                + "{\"id\":9,\"book_id\":3,\"user_id\":5,\"avatar\":\"a.png\",\"nickname\":\"n\",\"gender\":1,\"is_vip\":1,\"score\":8,"
                + "\"content\":\"c\",\"create_time\":\"2024-05-01\",\"like\":4,\"count\":2,\"is_like\":1,\"level\":2,\"root_id\":7,"
                + "\"p_id\":8,\"reply_name\":\"r\",\"extra\":0}]}");
        assertEquals(21, page.total);
        assertEquals(20, page.perPage);
        assertEquals(2, page.currentPage);
        assertEquals(2, page.lastPage);
        BookComment c = page.list.get(0);
        // All the fields sit in one string, so a failure shows every mismatch at once. Several
        // names differ from their keys: create_time maps to date, like to praise, count to reply,
        // is_like to isPraise, and p_id to targetId.
        assertEquals("9 3 5 a.png n 1 1 8 c 2024-05-01 4 2 1 2 7 8 r",
                c.id + " " + c.bookId + " " + c.userId + " " + c.avatar + " " + c.nickname + " " + c.gender + " " + c.isVip + " " + c.score
                        + " " + c.content + " " + c.date + " " + c.praise + " " + c.reply + " " + c.isPraise + " " + c.level + " " + c.rootId
                        + " " + c.targetId + " " + c.replyName);
    }

    @Test
    public void userAndReplyIdsAreReadAndMissingVipTimeIsNotVip() throws Exception {
        // phone is sent as null and vip_time is left out entirely.
        UserInfo user = decode(UserInfo.class, "{\"id\":12,\"nickname\":\"n\",\"phone\":null,\"bind_wechat\":1}");
        assertEquals(12, user.id);
        // The absent vip_time falls back to "0", the value the test name reads as not VIP.
        assertEquals("0", user.vipTime);
        assertNull(user.phone);
        // A reply with "content":null must still decode. Only its id is checked.
        PagingData2<UserCommentReply> replies = decode("replyPage", "{\"total\":1,\"per_page\":20,\"current_page\":1,\"last_page\":1,\"data\":["
                + "{\"id\":31,\"root_id\":30,\"parent_id\":30,\"level\":2,\"nickname\":\"n\",\"avatar\":\"a\",\"content\":null,"
                + "\"main_content\":\"m\",\"create_time\":\"t\"}]}");
        assertEquals(31, replies.list.get(0).id);
    }

    @Test
    public void shelfListReadsCountAndList() throws Exception {
        // This envelope uses "count" and "list" where the paging envelope uses "data".
        ListData<BookInfo> data = decode("shelf", "{\"count\":1,\"list\":[{\"id\":4,\"cover\":\"c.jpg\",\"name\":\"b\",\"is_vip\":1}]}");
        assertEquals(1, data.count);
        assertEquals("b", data.list.get(0).getName());
    }

    @Test
    public void storeRecommendAcceptsBooksWithoutOptionalKeys() {
        // The burst book has reason, content and nickname set to null, and "like" is an empty
        // list. Neither may fail the decode.
        StoreRecommend home = decode(StoreRecommend.class, "{\"burst\":[{\"id\":1,\"name\":\"b\",\"cover\":\"c\",\"avg\":\"9.1\",\"reason\":null,"
                + "\"content\":null,\"nickname\":null}],\"other\":[{\"type\":\"score\",\"name\":\"s\",\"list\":[{\"id\":2,\"name\":\"x\","
                + "\"cover\":\"y\",\"size\":1200,\"is_end\":1}]}],\"like\":[]}");
        // The "avg" key lands in score, kept as the string "9.1".
        assertEquals("9.1", home.burst.get(0).score);
        StoreSubmodule section = home.other.get(0);
        assertEquals("score", section.type);
        // The elements of each section's list decode as CompleteBookInfo.
        CompleteBookInfo book = section.list.get(0);
        assertEquals(1200, book.size);
        // "author" is absent from this book's JSON.
        assertNull(book.author);
    }
}
