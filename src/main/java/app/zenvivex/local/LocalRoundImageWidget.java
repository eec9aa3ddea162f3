package app.zenvivex.local;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import app.render.GradientParser;

import com.bytedance.adsdk.ugeno.widget.image.RoundImageView;

import widget.BaseImageWidget;

public abstract class LocalRoundImageWidget extends BaseImageWidget {
    /**
     * Stays black until a textColor attribute is applied.
     */
    private int textColor = Color.BLACK;

    public LocalRoundImageWidget(Context context) {
        super(context);
    }

    @Override
    public void applyAttribute(String str, String str2) {
        super.applyAttribute(str, str2);
        if (str.equals("textColor")) {
            this.textColor = GradientParser.parseColorOrBlack(str2);
        }
    }

    public abstract String resolveUrl(String str);

    @Override
    public void render() {
        String resolveUrl = resolveUrl(this.src);
        this.src = TextUtils.isEmpty(resolveUrl) ? "" : "local://" + resolveUrl;
        // The tint and FIT_CENTER are set after the base render, so they take effect on the view
        // as the base class leaves it.
        super.render();
        ((RoundImageView) this.view).setColorFilter(this.textColor);
        ((RoundImageView) this.view).setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
}
