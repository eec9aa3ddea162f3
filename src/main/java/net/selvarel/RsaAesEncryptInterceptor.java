package net.selvarel;

import app.device.b0_2;
import app.device.e0_2;
import app.device.f0_2;
import app.device.p_2;
import app.device.u_2;
import app.device.w_2;
import app.device.x_2;
import app.device.y_2;

import cipher.Base64Codec;
import cipher.CryptoResult;
import cipher.CryptoUtils;

import g9.o_2;

import ha.f_2;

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

import oa.e_2;

import z8.d_2;
import z8.j_2;
import z8.s_2;
import z8.v_2;

public final class RsaAesEncryptInterceptor implements w_2 {
    public final u9.a_2 json;
    public final String publicKey;

    public RsaAesEncryptInterceptor(u9.a_2 json, String str) {
        this.json = json;
        this.publicKey = str;
    }

    public final HashMap encryptParams(HashMap hashMap) {
        try {
            u9.a_2 json = this.json;
            m3.a_2 module = json.b;
            int unusedVersion = e9.j_2.c;
            e9.j_2 keyProjection = e9.j_2.a_2.a(s_2.b());
            e9.j_2 valueProjection = e9.j_2.a_2.a(s_2.b());
            d_2 mapClass = s_2.a(Map.class);
            List arguments = Arrays.asList(new e9.j_2[]{keyProjection, valueProjection});
            String encodeToString = json.b(f1.j_2.m(module, new v_2(mapClass, arguments)), hashMap);
            y7.d_2.a(encodeToString);
            SecureRandom secureRandom = CryptoUtils.random;
            // Random 16-character alphanumeric AES key.
            StringBuilder sb = new StringBuilder();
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
                if (!CryptoResult.isValidKey(sb2)) {
                    throw new Exception("Secret key's length must be 128, 192 or 256 bits");
                }
                SecureRandom random = new SecureRandom();
                byte[] ivSeed = new byte[8];
                random.nextBytes(ivSeed);
                byte[] iv = CryptoResult.toHex(ivSeed).getBytes(StandardCharsets.UTF_8);
                IvParameterSpec ivSpec = new IvParameterSpec(iv);
                SecretKeySpec secretKeySpec = new SecretKeySpec(sb2.getBytes(StandardCharsets.UTF_8), "AES");
                Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
                aes.init(1, secretKeySpec, ivSpec);
                byte[] encrypted = aes.doFinal(encodeToString.getBytes(StandardCharsets.UTF_8));
                // The IV is sent in front of the cipher text.
                ByteBuffer buffer = ByteBuffer.allocate(iv.length + encrypted.length);
                buffer.put(iv);
                buffer.put(encrypted);
                byte[] encoded = Base64Codec.encode(buffer.array());
                encrypt = new CryptoResult(new String(encoded));
            } catch (Throwable e) {
                e.printStackTrace();
                Object unusedTag = CryptoResult.errorTag;
                e.getMessage();
                encrypt = new CryptoResult(null);
            }
            String data = encrypt.data;
            hashMap2.put("param", data);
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

    @Override
    public final f0_2 intercept(w_2.a_2 chain) {
        f_2 realChain = (f_2) chain;
        b0_2 request = realChain.f;
        e0_2 body = request.e;
        String str = request.b.j;
        Object[] objArr = new Object[0];
        y7.d_2.a.c(3, str, objArr);
        if (body != null && j_2.a(request.c, "POST")) {
            if (body instanceof y_2) {
                LinkedHashMap hashMap = new LinkedHashMap();
                y_2.a_2 builder = new y_2.a_2(0);
                builder.b(y_2.g);
                for (y_2.c_2 next : ((y_2) body).e) {
                    e0_2 requestBody = next.b;
                    u_2 headers = next.a;
                    if (headers != null) {
                        List split = g9.s_2.V(o_2.A(o_2.A(headers.f(0), " ", ""), "\"", ""), new String[]{";"});
                        int size = split.size();
                        // Parts with a file name are passed on; small plain fields are collected for encryption.
                        if (size != 2) {
                            if (size != 3) {
                                continue;
                            }
                            builder.c.add(next);
                            continue;
                        }
                        List split2 = g9.s_2.V((CharSequence) split.get(1), new String[]{"="});
                        if (split2.size() > 1 && requestBody.a() < 1024L) {
                            String str2 = (String) split2.get(1);
                            e_2 buffer = new e_2();
                            requestBody.c(buffer);
                            hashMap.put(str2, buffer.A());
                        }
                    }
                }
                for (Map.Entry entry : (Set<Map.Entry>) encryptParams(hashMap).entrySet()) {
                    String str3 = (String) entry.getKey();
                    String str4 = (String) entry.getValue();
                    y_2.c_2 createFormData = y_2.c_2.a_2.b(str3, null, e0_2.a_2.a(str4, null));
                    builder.c.add(createFormData);
                }
                body = builder.a();
            } else {
                List<String> list = request.b.h;
                int size2 = list != null ? list.size() / 2 : 0;
                if (size2 != 0) {
                    HashMap hashMap2 = new HashMap();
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
                    for (String str7 : (Set<String>) set) {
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
                        if (str8 != null) {
                            hashMap2.put(str7, str8);
                        }
                    }
                    u9.a_2 json2 = this.json;
                    HashMap hashMap3 = encryptParams(hashMap2);
                    m3.a_2 module = json2.b;
                    int unusedVersion = e9.j_2.c;
                    e9.j_2 keyProjection = e9.j_2.a_2.a(s_2.b());
                    e9.j_2 valueProjection = e9.j_2.a_2.a(s_2.b());
                    d_2 mapClass = s_2.a(Map.class);
                    List arguments = Arrays.asList(new e9.j_2[]{keyProjection, valueProjection});
                    String encodeToString = json2.b(f1.j_2.m(module, new v_2(mapClass, arguments)), hashMap3);
                    x_2 mediaType = x_2.a_2.a("application/json; charset=utf-8");
                    body = e0_2.a_2.a(encodeToString, mediaType);
                }
            }
            b0_2.a_2 newBuilder = new b0_2.a_2(request);
            ca.v_2.a_2 newBuilder2 = request.b.f();
            newBuilder2.b(null);
            newBuilder.a = newBuilder2.a();
            newBuilder.d("POST", body);
            return realChain.b(newBuilder.b());
        }
        return realChain.b(request);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
