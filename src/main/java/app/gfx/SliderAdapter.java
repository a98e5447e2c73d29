/*
 * Shows slider images, loading each SliderItem's imageUrl into a RoundedImageView through Glide
 * and attaching a SliderItemClickListener. onBindViewHolder assembles the request by hand. It
 * builds a request for Drawable, picks options from the view's scale type, picks a target from the
 * request's transcode class, and then starts the load with both.
 */
package app.gfx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import b8.a1_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.quaterix.gfxtool.R;
import com.makeramen.roundedimageview.RoundedImageView;

import g3.m_2;

import app.model.SliderItem;

import java.util.ArrayList;

import n3.h_2;
import n3.i_2;
import n3.k_2;
import n3.p;

import z3.l_2;

public final class SliderAdapter extends RecyclerView.Adapter {
    /**
     * Not final: onBindViewHolder overwrites it with the image view's context on every bind.
     */
    public Context context;
    public final ArrayList<SliderItem> items;

    public final class SliderViewHolder extends RecyclerView.ViewHolder {

        public final RoundedImageView imageView;

        public SliderViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.imageSlide);
        }
    }

    public SliderAdapter(Context context, ArrayList<SliderItem> arrayList) {
        this.context = context;
        this.items = arrayList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        SliderViewHolder viewHolder = (SliderViewHolder) holder;
        SliderItem sliderItem = items.get(i);
        RoundedImageView roundedImageView = viewHolder.imageView;
        // The assignment replaces the constructor's context with the view's, so the listener built
        // below sees the adapter holding the latest view context.
        RequestManager requestManager = Glide.with(context = roundedImageView.getContext());
        String imageUrl = sliderItem.imageUrl;
        RequestBuilder requestBuilder = (RequestBuilder) new RequestBuilder<>(requestManager.p, requestManager, Drawable.class, requestManager.q)
                .load(imageUrl).d(m_2.a);
        l_2.a();
        a1_2.i(roundedImageView);
        // Pick a transformation from the view's scale type unless one is already set (flag 2048)
        v3.a_2 options;
        // The scale-type options apply only when C is true and the view has a scale type;
        // otherwise options is the builder itself.
        if (!v3.a_2.e(requestBuilder.p, 2048) && requestBuilder.C && roundedImageView.getScaleType() != null) {
            switch (roundedImageView.getScaleType()) {
                case CENTER_CROP:
                    // Each case works on a clone of the builder. CENTER_INSIDE and FIT_XY share
                    // one pair of arguments, and the three FIT_ positions share another. Any other
                    // scale type, such as CENTER or MATRIX, falls to the default and keeps the
                    // builder unchanged.
                    options = requestBuilder.clone().f(k_2.c, new h_2());
                    break;
                case CENTER_INSIDE:
                case FIT_XY:
                    options = requestBuilder.clone().f(k_2.b, new i_2());
                    options.N = true;
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    options = requestBuilder.clone().f(k_2.a, new p());
                    options.N = true;
                    break;
                default:
                    options = requestBuilder;
                    break;
            }
        } else {
            options = requestBuilder;
        }
        // The target follows the transcode class. Bitmap gets w3.b_2, Drawable or any subclass
        // gets w3.d_2, and any other class throws before a load starts.
        Class<Bitmap> bitmapClass = Bitmap.class;
        Class transcodeClass = requestBuilder.R;
        w3.e_2 target;
        if (bitmapClass.equals(transcodeClass)) {
            target = new w3.b_2(roundedImageView);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            target = new w3.d_2(roundedImageView);
        }
        // The request is started with the target and options chosen above, not with a fresh
        // builder.
        requestBuilder.t(target, options);
        // A new listener is set on each bind, replacing the earlier one, so a reused holder's
        // click goes to the item bound last.
        roundedImageView.setOnClickListener(new SliderItemClickListener(this, sliderItem));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView) {
        // Inflated against the parent for layout params but not attached, since RecyclerView
        // attaches item views itself.
        return new SliderViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.slider_item_container, recyclerView, false));
    }

}
