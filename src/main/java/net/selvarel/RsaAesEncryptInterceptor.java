/*
 * Encrypts the parameters of outgoing POST requests before OkHttp sends them. intercept gathers
 * the small plain fields of a multipart body, or the query parameters of any other POST, into a
 * string map and passes it to encryptParams. That method turns the map into JSON and encrypts it
 * with AES-CBC under a fresh 16-character key. It then encrypts that key with the RSA public key
 * given to the constructor and returns both results under "param" and "encrypt". intercept puts
 * these into the body, strips the query from the URL and sends the request on as POST; requests
 * that are not POST or have no body pass through unchanged.
 */
package net.selvarel;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import cipher.Base64Codec;
import cipher.CryptoResult;
import cipher.CryptoUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.TypeReference;
import kotlin.reflect.KClass;
import kotlin.reflect.KTypeProjection;
import kotlin.text.StringsKt;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.modules.SerializersModule;

import okio.Buffer;

import timber.log.Timber;

public final class RsaAesEncryptInterceptor implements Interceptor {
    /**
     * Supplies the serializers module that both methods use to build a Map<String, String>
     * serializer.
     */
    public final Json json;
    /**
     * Base64 text of an X.509-encoded RSA public key, decoded again on each encryptParams call.
     */
    public final String publicKey;

    public RsaAesEncryptInterceptor(Json json, String str) {
        this.json = json;
        this.publicKey = str;
    }

    /**
     * Returns a new map with exactly two entries and only reads the input map. Any exception from
     * the JSON, Base64 or RSA steps leaves through rethrow unchanged. An AES failure does not: it
     * is caught below and leaves "param" holding the data of a CryptoResult built from null.
     */
    public final HashMap encryptParams(HashMap hashMap) {
        try {
            Json json = this.json;
            SerializersModule module = json.getSerializersModule();
            // The serializer is looked up from a reflected Map<String, String> type, so keys and
            // values are encoded as strings.
            KTypeProjection keyProjection = KTypeProjection.Companion.invariant(Reflection.typeOf(String.class));
            KTypeProjection valueProjection = KTypeProjection.Companion.invariant(Reflection.typeOf(String.class));
            KClass mapClass = Reflection.getOrCreateKotlinClass(Map.class);
            List arguments = Arrays.asList(new KTypeProjection[]{keyProjection, valueProjection});
            String encodeToString = json.encodeToString(SerializersKt.serializer(module, new TypeReference(mapClass, arguments, false)), hashMap);
            Timber.d(encodeToString);
            // Random 16-character alphanumeric AES key.
            StringBuilder sb = new StringBuilder();
            // Each pass adds one character. A first coin flip chooses letter or digit, and a
            // second picks the base code 65 ('A') or 97 ('a'), to which 0..25 is added, so 97 + 2
            // gives 'c'. The digit branch appends the int itself, which for a value below 10 is
            // one decimal digit.
            for (int i2 = 0; i2 < 16; i2++) {
                if ((CryptoUtils.random.nextInt(2) % 2 == 0 ? 1 : 0) != 0) {
                    int nextInt = CryptoUtils.random.nextInt(2) % 2 == 0 ? 65 : 97;
                    sb.append((char) (CryptoUtils.random.nextInt(26) + nextInt));
                } else {
                    sb.append(CryptoUtils.random.nextInt(10));
                }
            }
            String sb2 = sb.toString();
            HashMap hashMap2 = new HashMap();
            CryptoResult encrypt;
            try {
                // A key rejected by CryptoResult.isValidKey is handled by the catch below like any
                // other AES error.
                if (!CryptoResult.isValidKey(sb2)) {
                    throw new Exception("Secret key's length must be 128, 192 or 256 bits");
                }
                SecureRandom random = new SecureRandom();
                byte[] ivSeed = new byte[8];
                random.nextBytes(ivSeed);
                // The IV is the hex text of 8 random bytes, used as its UTF-8 bytes. AES/CBC
                // rejects an IV that is not 16 bytes long, and such a failure also ends in the
                // catch below.
                byte[] iv = CryptoResult.toHex(ivSeed).getBytes(StandardCharsets.UTF_8);
                IvParameterSpec ivSpec = new IvParameterSpec(iv);
                // The 16 ASCII characters give 16 key bytes, which selects AES-128.
                SecretKeySpec secretKeySpec = new SecretKeySpec(sb2.getBytes(StandardCharsets.UTF_8), "AES");
                Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
                // Mode 1 is Cipher.ENCRYPT_MODE. PKCS5 padding grows the JSON to the next multiple
                // of 16 bytes, so 20 bytes become 32, and an exact multiple gains a full extra
                // block.
                aes.init(1, secretKeySpec, ivSpec);
                byte[] encrypted = aes.doFinal(encodeToString.getBytes(StandardCharsets.UTF_8));
                // The IV is sent in front of the cipher text.
                ByteBuffer buffer = ByteBuffer.allocate(iv.length + encrypted.length);
                buffer.put(iv);
                buffer.put(encrypted);
                byte[] encoded = Base64Codec.encode(buffer.array());
                encrypt = new CryptoResult(new String(encoded));
            } catch (Throwable e) {
                // The failure is printed and then swallowed; the message is read but not used.
                e.printStackTrace();
                e.getMessage();
                encrypt = new CryptoResult(null);
            }
            String data = encrypt.data;
            hashMap2.put("param", data);
            // The Base64 text must decode to a DER SubjectPublicKeyInfo, or generatePublic throws
            // and the whole call fails.
            byte[] decode = Base64Codec.decode(this.publicKey.getBytes());
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decode);
            PublicKey generatePublic = KeyFactory.getInstance("RSA").generatePublic(keySpec);
            Cipher instance2 = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            instance2.init(1, generatePublic);
            byte[] bytes = sb2.getBytes();
            int length = bytes.length;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            int i3 = 0;
            int i4 = 0;
            // The AES key is RSA-encrypted in 245-byte blocks.
            while (length - i3 > 0) {
                // i3 is the offset of the next block, recomputed from the block count i4. The
                // 16-byte key needs one pass: 16 - 0 is not above 245, so doFinal encrypts bytes
                // 0..15, then i4 becomes 1, i3 becomes 245 and the loop ends. Outputs are joined
                // in order.
                byte[] chunk = length - i3 > 245 ? instance2.doFinal(bytes, i3, 245) : instance2.doFinal(bytes, i3, length - i3);
                byteArrayOutputStream.write(chunk, 0, chunk.length);
                i4++;
                i3 = i4 * 245;
            }
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            byte[] encode = Base64Codec.encode(byteArray);
            hashMap2.put("encrypt", new String(encode, "UTF-8"));
            return hashMap2;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rewrites only POST requests that have a body. A multipart body is rebuilt. Any other body is
     * replaced by JSON only when the URL has query parameters. In every POST case the query string
     * is removed.
     */
    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Interceptor.Chain realChain = chain;
        Request request = realChain.request();
        RequestBody body = request.body();
        String str = request.url().toString();
        Object[] objArr = new Object[0];
        // Logs the full URL, query included, at priority 3 with no format arguments.
        Timber.log(3, str, objArr);
        if (body != null && Intrinsics.areEqual(request.method(), "POST")) {
            if (body instanceof MultipartBody) {
                // Maps field name to value, in part order, for encryptParams.
                LinkedHashMap hashMap = new LinkedHashMap();
                MultipartBody.Builder builder = new MultipartBody.Builder();
                // The rebuilt body is always multipart/form-data, whatever subtype the original
                // had.
                builder.setType(MultipartBody.FORM);
                for (MultipartBody.Part next : ((MultipartBody) body).parts()) {
                    RequestBody requestBody = next.body();
                    Headers headers = next.headers();
                    // A part without headers is not added to the new body.
                    if (headers != null) {
                        // Takes the first header's value, removes spaces and double quotes, and
                        // splits it on ';'. So form-data; name="age" gives [form-data, name=age]
                        // (2 items), and adding filename="a.png" gives 3 items.
                        List split = StringsKt.split(StringsKt.replace(StringsKt.replace(headers.value(0), " ", "", false), "\"", "", false), new String[]{";"}, false, 0);
                        int size = split.size();
                        // Parts with a file name are passed on; small plain fields are collected for encryption.
                        if (size != 2) {
                            // Any other item count skips the part, so it is left out of the
                            // rebuilt body.
                            if (size != 3) {
                                continue;
                            }
                            builder.addPart(next);
                            continue;
                        }
                        List split2 = StringsKt.split((CharSequence) split.get(1), new String[]{"="}, false, 0);
                        // name=age splits into [name, age], so the field name is the second item.
                        // A contentLength of -1 (unknown) also passes the under-1024 test, and the
                        // whole body is then read as UTF-8. A repeated field name keeps its last
                        // value.
                        if (split2.size() > 1 && requestBody.contentLength() < 1024L) {
                            String str2 = (String) split2.get(1);
                            Buffer buffer = new Buffer();
                            requestBody.writeTo(buffer);
                            hashMap.put(str2, buffer.readUtf8());
                        } else {
                            // Larger plain fields are passed on as they are.
                            builder.addPart(next);
                        }
                    }
                }
                // encryptParams runs even when no field was collected, so an empty map is then
                // encrypted. Its two entries are appended after all passed-on parts as form
                // fields, with no file name and no media type.
                for (Map.Entry entry : (Set<Map.Entry>) encryptParams(hashMap).entrySet()) {
                    String str3 = (String) entry.getKey();
                    String str4 = (String) entry.getValue();
                    MultipartBody.Part createFormData = MultipartBody.Part.Companion.createFormData(str3, null, RequestBody.Companion.create(str4, null));
                    builder.addPart(createFormData);
                }
                body = builder.build();
            } else {
                // With no query parameters, the original body is kept as it is.
                int size2 = request.url().querySize();
                if (size2 != 0) {
                    HashMap hashMap2 = new HashMap();
                    Set set = request.url().queryParameterNames();
                    // For a name that occurs several times, queryParameter gives its first value.
                    // A name whose value is null, such as ?flag with no '=', is left out.
                    for (String str7 : (Set<String>) set) {
                        String str8 = request.url().queryParameter(str7);
                        if (str8 != null) {
                            hashMap2.put(str7, str8);
                        }
                    }
                    // The two-entry result is encoded with the same Map<String, String> serializer
                    // and replaces the original body as UTF-8 JSON of the form
                    // {"param":"…","encrypt":"…"}.
                    Json json2 = this.json;
                    HashMap hashMap3 = encryptParams(hashMap2);
                    SerializersModule module = json2.getSerializersModule();
                    KTypeProjection keyProjection = KTypeProjection.Companion.invariant(Reflection.typeOf(String.class));
                    KTypeProjection valueProjection = KTypeProjection.Companion.invariant(Reflection.typeOf(String.class));
                    KClass mapClass = Reflection.getOrCreateKotlinClass(Map.class);
                    List arguments = Arrays.asList(new KTypeProjection[]{keyProjection, valueProjection});
                    String encodeToString = json2.encodeToString(SerializersKt.serializer(module, new TypeReference(mapClass, arguments, false)), hashMap3);
                    MediaType mediaType = MediaType.Companion.get("application/json; charset=utf-8");
                    body = RequestBody.Companion.create(encodeToString, mediaType);
                }
            }
            Request.Builder newBuilder = request.newBuilder();
            HttpUrl.Builder newBuilder2 = request.url().newBuilder();
            // query(null) drops the whole query string, since its parameters now travel inside the
            // body; the path stays.
            newBuilder2.query(null);
            newBuilder.url(newBuilder2.build());
            // POST is set again so that the rebuilt or kept body is attached to the new URL.
            newBuilder.method("POST", body);
            return realChain.proceed(newBuilder.build());
        }
        return realChain.proceed(request);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the same exception object is thrown. The
        // RuntimeException return type only lets callers write throw rethrow(...), because this
        // method never returns normally.
        throw (T) thrown;
    }

    /* Out of the build: HttpUrl's query lookups as inlined, on its private field.
                List<String> list = request.b.h;
                int size2 = list != null ? list.size() / 2 : 0;

                    ca.v_2 url = request.b;
                    Set set;
                    if (url.h == null) {
                        set = o8.s_2.a;
                    } else {
                        LinkedHashSet linkedHashSet = new LinkedHashSet();
                        d9.c_2 progression = p_2.q(p_2.u(0, url.h.size()), 2);
                        int i2 = progression.a;
                        int i3 = progression.b;
                        int i4 = progression.c;
                        if (i4 >= 0 ? i2 <= i3 : i2 >= i3) {
                            while (true) {
                                Object name = url.h.get(i2);
                                j_2.c(name);
                                linkedHashSet.add(name);
                                if (i2 == i3) {
                                    break;
                                }
                                i2 += i4;
                            }
                        }
                        set = Collections.unmodifiableSet(linkedHashSet);
                    }

                        ca.v_2 url2 = request.b;
                        List<String> list2 = url2.h;
                        String str8;
                        lookup:
                        {
                            if (list2 != null) {
                                d9.c_2 progression2 = p_2.q(p_2.u(0, list2.size()), 2);
                                int i6 = progression2.a;
                                int i7 = progression2.b;
                                int i8 = progression2.c;
                                if (i8 >= 0 ? i6 <= i7 : i6 >= i7) {
                                    while (true) {
                                        if (j_2.a(str7, (String) url2.h.get(i6))) {
                                            List<String> values = url2.h;
                                            i6++;
                                            str8 = values.get(i6);
                                            break lookup;
                                        }
                                        if (i6 == i7) {
                                            break;
                                        }
                                        i6 += i8;
                                    }
                                }
                            }
                            str8 = null;
                        }
    */
}
