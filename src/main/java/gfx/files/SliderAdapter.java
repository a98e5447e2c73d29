/*
 * Shows slider images from a list of items, loading each item's image URL into a rounded image
 * view with Glide. Each image also gets a click listener that receives the adapter and the item.
 * On each bind it builds a Drawable request, and may clone it with a transformation chosen by the
 * view's scale type. It then picks a target by the request's class and starts the load.
 */
package gfx.files;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.quaterix.gfxtool.R;
import com.makeramen.roundedimageview.RoundedImageView;

import f3.n_2;

import app.gfx.SliderItemClickListener;
import app.model.SliderItem;

import java.util.ArrayList;

import m3.h_2;
import m3.i_2;
import m3.k_2;
import m3.p_2;

public final class SliderAdapter extends RecyclerView.Adapter {

    /**
     * Overwritten with the image view's context on every bind.
     */
    public Context context;

    public ArrayList<SliderItem> slides;

    public SliderAdapter(Context context, ArrayList<SliderItem> sliderList) {
        this.context = context;
        this.slides = sliderList;
    }

    @Override
    public final int getItemCount() {
        return this.slides.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SliderViewHolder holder = (SliderViewHolder) viewHolder;
        SliderItem slideItem = this.slides.get(i);
        // The assignment inside the call replaces the context field with the view's context before
        // Glide uses it.
        RequestManager requestManager = Glide.with(context = holder.image.getContext());
        String url = slideItem.imageUrl;
        RequestBuilder request = (RequestBuilder) new RequestBuilder<>(requestManager.q, requestManager, Drawable.class, requestManager.r).load(url).d(n_2.a);
        RoundedImageView image = holder.image;
        z3.l_2.a();
        e1.a_2.b(image);
        // Pick a transformation that matches the view's scale type
        v3.a_2 options;
        // A transformation is added only when the flag check fails, request.D is set and the view
        // has a scale type; otherwise the request goes out unchanged.
        if (!v3.a_2.e(request.q, 2048) && request.D && image.getScaleType() != null) {
            switch (image.getScaleType()) {
                case CENTER_CROP:
                    // Each case works on a clone, so request itself gains no transformation and is
                    // still read for its class below.
                    options = request.clone().f(k_2.c, new h_2());
                    break;
                case CENTER_INSIDE:
                // CENTER_INSIDE and FIT_XY share one transformation; the three FIT_ variants below
                // share another.
                case FIT_XY:
                    options = request.clone().f(k_2.b, new i_2());
                    options.O = true;
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    options = request.clone().f(k_2.a, new p_2());
                    options.O = true;
                    break;
                // Other scale types, such as CENTER or MATRIX, keep the request as built.
                default:
                    options = request;
                    break;
            }
        } else {
            options = request;
        }
        Class transcodeClass = request.S;
        w3.e_2 target;
        // The target follows the request's class. Bitmap gets one target kind and any Drawable
        // subtype another; anything else throws IllegalArgumentException.
        if (Bitmap.class.equals(transcodeClass)) {
            target = new w3.b_2(image);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            target = new w3.d_2(image);
        }
        // Starts the load into the chosen target with the chosen options, before the click
        // listener is attached.
        request.t(target, options);
        holder.image.setOnClickListener(new SliderItemClickListener(this, slideItem));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView) {
        return new SliderViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.slider_item_container, recyclerView, false));
    }

    public final class SliderViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView image;

        public SliderViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.imageSlide);
        }
    }
}
