/*
 * Retrofit converter factory that uses Gson for both directions, whatever its name says. Response
 * bodies go through JacksonConvertResponseBody and request bodies through
 * JacksonConvertRequestBody, and each converter shares the one Gson given at creation. Three
 * specific paths get a response converter that also carries the method annotation's text. That
 * converter uses the text to return raw body text or to report failed results.
 */
package com.valrelin.xxlive.appcontent;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

//使用gson的方式
public class JacksonConvert extends Converter.Factory {
    private final Gson gson;


    public static JacksonConvert create() {
        return create(new Gson());
    }

    public static JacksonConvert create(Gson gson) {
        // A null Gson is rejected at creation, so no converter is ever built around a null
        // instance.
        if (gson == null) throw new NullPointerException("gson == null");
        return new JacksonConvert(gson);
    }

    private JacksonConvert(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {

        // Only the first method annotation is checked, and only through its toString() text, which
        // must contain "(value=path)" (a JDK 14+ host writes ("path"): it is read in Android's form).
        if (annotations.length > 0) {
            Annotation annotation = annotations[0];
            // Example: a toString ending in ("live/this/flow") becomes (value=live/this/flow),
            // which the contains checks below then match.
            String str = annotation.toString().replace("(\"", "(value=").replace("\")", ")");
            if (annotation != null && !TextUtils.isEmpty(str)) {
                if (str.contains("(value=matchingData/getData)") || str.contains("(value=matchingData/reported)")
                        || str.contains("(value=live/this/flow)")) {
                    // The annotation text goes along so the converter can return raw text for
                    // live/this/flow and report failures for the two matchingData paths.
                    return new JacksonConvertResponseBody<>(gson, type, str);
                }
            }
        }
        // Every other method gets a converter without annotation text, so it never sends an error
        // report and always parses JSON.
        return new JacksonConvertResponseBody<>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(final Type type, final Annotation[] parameterAnnotations,
                                                          final Annotation[] methodAnnotations, final Retrofit retrofit) {
        // The adapter is looked up when Retrofit asks for the converter, and each body converted
        // through it reuses that adapter.
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JacksonConvertRequestBody<>(gson, adapter);
    }
}
