/*
 * Abstract RecyclerView adapter base that pauses Picasso image requests while its list scrolls and
 * resumes them once scrolling stops. The constructor attaches the listener to the given
 * RecyclerView, and each subclass supplies the tag that groups its requests.
 */
package com.vallania.yjsj.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.squareup.picasso.Picasso;

public abstract class BaseAdapter  extends RecyclerView.Adapter {

    private Context mcontext;
    public BaseAdapter(Context context, RecyclerView recyclerView){
        this.mcontext=context;
        recyclerView.addOnScrollListener(onScrollListener);
    }
    /**
     * Field initializers run before the constructor body, so this listener is already non-null
     * when the constructor adds it.
     */
    private RecyclerView.OnScrollListener onScrollListener=new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState== RecyclerView.SCROLL_STATE_IDLE){
                // Picasso only resumes or pauses requests whose tag equals getTag(), so image
                // loads must use the same tag.
                Picasso.with(mcontext).resumeTag(getTag());
            }else{
                // Both dragging and settling pause loads.
                Picasso.with(mcontext).pauseTag(getTag());
            }

            super.onScrollStateChanged(recyclerView, newState);

        }
    };
    /**
     * Package-private, so only subclasses in this package can implement it.
     */
    abstract String getTag();
}
