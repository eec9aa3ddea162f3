package anim.keyframe;

import android.text.TextUtils;

import app.network.util.Converter;

import g0.JsonPath;

import h1.ConfigHolder;

import j0.FunctionCall;

import org.json.JSONObject;

/**
 * The "${path}" template evaluator that stood in CoroutineUtils. It rests on an ad SDK template
 * engine (g0.JsonPath, j0.FunctionCall, h1.ConfigHolder, MiscUtils.findConverter) that the tree
 * does not hold, and nothing calls it, so this file stays out of the build (README).
 */
final class TemplateEvaluator {
    public static String evaluateTemplate(String template, JSONObject data){
        // An empty template or null data is returned unchanged.
        if(TextUtils.isEmpty(template) || data == null){
            return template;
        }

        try {
            // Only a template that is entirely "${...}" is evaluated. For example, "${a.b}"
            // evaluates the path "a.b" against data. Any other text, a null config, or any error
            // during evaluation returns the template as given.
            if(template.startsWith("${") && template.endsWith("}")){
                // With no config, the template is returned before the path is parsed.
                if(ConfigHolder.getInstance().config == null){
                    return template;
                }

                // This drops the two-character "${" and the closing "}", so "${a.b}" gives "a.b"
                // and "${}" gives an empty path.
                String tpl = template.substring(2, template.length() - 1);
                JsonPath path = new JsonPath(tpl);
                Object o = path.evaluate(data);
                // A String result is returned as it is, not quoted.
                if(o instanceof String){
                    return (String) o;
                }else if(o instanceof FunctionCall){
                    FunctionCall fn = (FunctionCall) o;
                    Converter converter = fn != null ? MiscUtils.findConverter(fn.name) : null;
                    Object result = null;
                    if(converter != null){
                        result = converter.resolve(null, fn.args);
                    }
                    // With no converter registered under the function's name, result stays null
                    // and the output is the string "null".
                    return String.valueOf(result);
                }
                // Any other result becomes text through String.valueOf, so a null result gives
                // "null".
                return String.valueOf(o);
            }
        }catch (Throwable t){
            // Errors are printed and not rethrown, so evaluation never throws out of this method.
            t.printStackTrace();
            return template;
        }
        return template;
    }
}
