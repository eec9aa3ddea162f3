/*
 * Decrypts server responses that carry an RSA-wrapped AES key in "encrypt" and Base64
 * IV-plus-ciphertext in "param", which is the format RsaAesEncryptInterceptor produces. Successful
 * responses get their body replaced by the plaintext. Failed responses whose code is in RetryCodes
 * keep their body but take their HTTP message from the plaintext's "message" field, with the
 * callback told before and after parsing. All other responses pass through untouched. Any
 * exception from parsing or RSA is rethrown unchanged to the OkHttp caller.
 */
package net.selvarel;

import app.network.adapter.JsonConverterFactory;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import cipher.Base64Codec;
import cipher.CryptoResult;

import constants.RetryCodes;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.json.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.collections.ArraysKt;

import okio.Buffer;
import okio.BufferedSource;

import timber.log.Timber;

public final class RsaAesDecryptInterceptor implements Interceptor {
    public final JsonConverterFactory.ResponseCallbacks callback;
    public final Json json;
    public final String publicKey;

    public RsaAesDecryptInterceptor(Json json, String str, JsonConverterFactory.ResponseCallbacks responseCallbacks) {
        this.json = json;
        this.publicKey = str;
        this.callback = responseCallbacks;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        try {
            Interceptor.Chain realChain = chain;
            Response proceed = realChain.proceed(realChain.request());
            // This flag is read twice: it gates entry here and later picks body replacement over
            // message replacement.
            boolean successful = proceed.isSuccessful();
            if (!successful) {
                int[] codes = RetryCodes.codes;
                if (!ArraysKt.contains(codes, proceed.code())) {
                    return proceed;
                }
            }
            ResponseBody body = proceed.body();
            if (body != null) {
                MediaType mediaType = body.contentType();
                Charset charset;
                // The charset comes from the Content-Type parameter; a missing type or charset
                // falls back to UTF-8.
                if (mediaType == null || (charset = mediaType.charset(StandardCharsets.UTF_8)) == null) {
                    charset = StandardCharsets.UTF_8;
                }
                BufferedSource source = body.source();
                // Buffers the whole body, then reads a clone, so the original source stays unread
                // and returning proceed unchanged still delivers the full body.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.getBuffer().clone();
                String content = buffer.readString(buffer.size(), charset);
                // An empty body skips decryption and returns the response as received.
                if (content.length() > 0) {
                    // Invalid JSON, or a top-level value that is not an object, throws here and is
                    // rethrown to the caller.
                    JsonElement element = this.json.decodeFromString(JsonElementSerializer.INSTANCE, content);
                    JsonElement encryptElement = JsonElementKt.getJsonObject(element).get("encrypt");
                    String encryptedKey = encryptElement != null ? JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(encryptElement)) : null;
                    // Responses without an "encrypt" string are treated as plain and pass through.
                    if (encryptedKey == null) {
                        return proceed;
                    }
                    JsonElement paramElement = JsonElementKt.getJsonObject(element).get("param");
                    String param = paramElement != null ? JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(paramElement)) : null;
                    byte[] decode = Base64Codec.decode(this.publicKey.getBytes());
                    X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decode);
                    PublicKey generatePublic = KeyFactory.getInstance("RSA").generatePublic(keySpec);
                    Cipher instance2 = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    // Mode 2 is Cipher.DECRYPT_MODE, applied with the public key.
                    instance2.init(2, generatePublic);
                    byte[] bArr = Base64Codec.decode(encryptedKey.getBytes());
                    int length = bArr.length;
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    int i = 0;
                    int i2 = 0;
                    // The RSA-encrypted AES key is decrypted in 256-byte blocks.
                    while (length - i > 0) {
                        // Example: a 300-byte input decrypts bytes 0 to 255 first, then i becomes
                        // 256 and the last 44 bytes form the final block.
                        byte[] chunk = length - i > 256 ? instance2.doFinal(bArr, i, 256) : instance2.doFinal(bArr, i, length - i);
                        byteArrayOutputStream.write(chunk, 0, chunk.length);
                        i2++;
                        i = i2 * 256;
                    }
                    byteArrayOutputStream.close();
                    // The decrypted bytes become the AES key string using the platform default
                    // charset.
                    String aesKey = byteArrayOutputStream.toString();
                    CryptoResult deCrypt;
                    String str3;
                    try {
                        // A key that isValidKey rejects jumps to the catch below, which leaves
                        // data null.
                        if (!CryptoResult.isValidKey(aesKey)) {
                            throw new Exception("Secret key's length must be 128, 192 or 256 bits");
                        }
                        // The decoded param starts with the 16-byte IV, followed by the cipher text.
                        byte[] ivAndData = Base64Codec.decode(param.getBytes());
                        // Offset 16 in the doFinal call below must match this 16-byte IV length.
                        IvParameterSpec ivSpec = new IvParameterSpec(ivAndData, 0, 16);
                        SecretKeySpec secretKeySpec = new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES");
                        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
                        aes.init(2, secretKeySpec, ivSpec);
                        byte[] decrypted = aes.doFinal(ivAndData, 16, ivAndData.length - 16);
                        String plain = new String(decrypted);
                        CryptoResult.toHex(ivSpec.getIV());
                        deCrypt = new CryptoResult(plain);
                        str3 = null;
                    } catch (Throwable e) {
                        e.printStackTrace();
                        e.getMessage();
                        str3 = null;
                        deCrypt = new CryptoResult(null);
                    }
                    String data = deCrypt.data;
                    Timber.d(data);
                    // The new body keeps the original content type but carries the decrypted text.
                    if (successful) {
                        Response.Builder newBuilder = proceed.newBuilder();
                        MediaType contentType = body.contentType();
                        newBuilder.body(ResponseBody.Companion.create(data, contentType));
                        return newBuilder.build();
                    }
                    // Only failed responses with a retry code reach this point. The plaintext must
                    // be a JSON object, or the parse throws and is rethrown.
                    JsonConverterFactory.ResponseCallbacks responseCallbacks = this.callback;
                    if (responseCallbacks != null) {
                        responseCallbacks.onStart();
                        JsonObject asJsonObject = JsonElementKt.getJsonObject(this.json.decodeFromString(JsonElementSerializer.INSTANCE, data));
                        this.callback.onMessageParsed();
                        JsonElement messageElement = asJsonObject.get("message");
                        if (messageElement != null) {
                            str3 = JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(messageElement));
                        }
                        Response.Builder newBuilder2 = proceed.newBuilder();
                        // A missing or null "message" falls back to the fixed default text.
                        newBuilder2.message(str3 == null ? "未知错误" : str3);
                        return newBuilder2.build();
                    }
                    return proceed;
                }
            }
            return proceed;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original Throwable, checked or not, is thrown
        // as is. The RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
