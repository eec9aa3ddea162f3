package net.selvarel;

import app.network.adapter.JsonConverterFactory;

import app.device.f0_2;
import app.device.g0_2;
import app.device.w_2;
import app.device.x_2;

import cipher.Base64Codec;
import cipher.CryptoResult;

import constants.RetryCodes;

import h9.e0_2;

import ha.f_2;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import o8.i_2;

import oa.e_2;
import oa.g_2;

import u9.h_2;
import u9.n_2;

import y7.d_2;

public final class RsaAesDecryptInterceptor implements w_2 {
    public final JsonConverterFactory.ResponseCallbacks callback;
    public final u9.a_2 json;
    public final String publicKey;

    public RsaAesDecryptInterceptor(u9.a_2 json, String str, JsonConverterFactory.ResponseCallbacks responseCallbacks) {
        this.json = json;
        this.publicKey = str;
        this.callback = responseCallbacks;
    }

    @Override
    public final f0_2 intercept(w_2.a_2 chain) {
        try {
            f_2 realChain = (f_2) chain;
            f0_2 proceed = realChain.b(realChain.f);
            boolean successful = proceed.d();
            if (!successful) {
                int[] codes = RetryCodes.codes;
                if (!i_2.q(proceed.d, codes)) {
                    return proceed;
                }
            }
            g0_2 body = proceed.g;
            if (body != null) {
                x_2 mediaType = body.contentType();
                Charset charset;
                if (mediaType == null || (charset = mediaType.a(StandardCharsets.UTF_8)) == null) {
                    charset = StandardCharsets.UTF_8;
                }
                g_2 source = body.source();
                source.l(Long.MAX_VALUE);
                e_2 buffer = source.e().clone();
                String content = buffer.u(buffer.b, charset);
                if (content.length() > 0) {
                    h_2 element = this.json.a(n_2.a_5, content);
                    h_2 encryptElement = (h_2) e0_2.v(element).get("encrypt");
                    String encryptedKey = encryptElement != null ? e0_2.s(e0_2.w(encryptElement)) : null;
                    h_2 paramElement = (h_2) e0_2.v(element).get("param");
                    String param = paramElement != null ? e0_2.s(e0_2.w(paramElement)) : null;
                    byte[] decode = Base64Codec.decode(this.publicKey.getBytes());
                    X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decode);
                    PublicKey generatePublic = KeyFactory.getInstance("RSA").generatePublic(keySpec);
                    Cipher instance2 = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    instance2.init(2, generatePublic);
                    byte[] bArr = Base64Codec.decode(encryptedKey.getBytes());
                    int length = bArr.length;
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    int i = 0;
                    int i2 = 0;
                    // The RSA-encrypted AES key is decrypted in 256-byte blocks.
                    while (length - i > 0) {
                        byte[] chunk = length - i > 256 ? instance2.doFinal(bArr, i, 256) : instance2.doFinal(bArr, i, length - i);
                        byteArrayOutputStream.write(chunk, 0, chunk.length);
                        i2++;
                        i = i2 * 256;
                    }
                    byteArrayOutputStream.close();
                    String aesKey = byteArrayOutputStream.toString();
                    CryptoResult deCrypt;
                    String str3;
                    try {
                        if (!CryptoResult.isValidKey(aesKey)) {
                            throw new Exception("Secret key's length must be 128, 192 or 256 bits");
                        }
                        // The decoded param starts with the 16-byte IV, followed by the cipher text.
                        byte[] ivAndData = Base64Codec.decode(param.getBytes());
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
                        Object unusedTag = CryptoResult.errorTag;
                        e.getMessage();
                        str3 = null;
                        deCrypt = new CryptoResult(null);
                    }
                    String data = deCrypt.data;
                    d_2.a(data);
                    if (successful) {
                        f0_2.a_2 newBuilder = new f0_2.a_2(proceed);
                        x_2 contentType = body.contentType();
                        newBuilder.g = g0_2.b_2.a(data, contentType);
                        return newBuilder.a();
                    }
                    JsonConverterFactory.ResponseCallbacks responseCallbacks = this.callback;
                    if (responseCallbacks != null) {
                        responseCallbacks.onStart();
                        u9.w_2 asJsonObject = e0_2.v(this.json.a(n_2.a_5, data));
                        this.callback.onMessageParsed();
                        h_2 messageElement = (h_2) asJsonObject.get("message");
                        if (messageElement != null) {
                            str3 = e0_2.s(e0_2.w(messageElement));
                        }
                        f0_2.a_2 newBuilder2 = new f0_2.a_2(proceed);
                        newBuilder2.d = str3 == null ? "未知错误" : str3;
                        return newBuilder2.a();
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
        throw (T) thrown;
    }
}
