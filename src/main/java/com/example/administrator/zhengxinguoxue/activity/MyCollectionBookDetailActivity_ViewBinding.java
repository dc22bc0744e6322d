/*
 * Binds the book-detail screen's views to fields on its activity and sends all of their clicks to
 * the activity's single onViewClicked(View) handler. The constructor finds each view in the source
 * hierarchy by id and casts it to TextView before storing it on the target. It keeps a private
 * reference to every view that got a click listener, and unbind uses those references to detach
 * the listeners. Build it on the UI thread after the layout is inflated, and call unbind once when
 * the screen is torn down.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity_ViewBinding;

public class MyCollectionBookDetailActivity_ViewBinding<T extends MyCollectionBookDetailActivity> extends
        BaseActicvity_ViewBinding<T>
{
    /**
     * Raw references to the views that received click listeners, kept apart from the target's
     * typed fields so unbind can still reach them to detach listeners; the full-text view has no
     * holder because it gets no listener.
     */
    private View tvTextSizeBigView;
    private View tvTextSizeMiddleView;
    private View tvTextSizeSmallView;
    private View tvJaneTraditionalView;
    private View tvDownloadView;
    private View tvCollectionView;
    private View titleBackView;

    @UiThread
    public MyCollectionBookDetailActivity_ViewBinding(final T target, View source)
    {
        // The base binding runs first, and in unbind its cleanup also runs before this class
        // clears its own fields.
        super(target, source);

        View view;
        // findRequiredView fails when the id is absent from the layout, and the description string
        // names both the field and the handler so the error message shows what needed the view.
        view = Utils.findRequiredView(source, R.id.tv_text_size_big, "field 'tvTextSizeBig' and method 'onViewClicked'");
        target.tvTextSizeBig = Utils.castView(view, R.id.tv_text_size_big, "field 'tvTextSizeBig'", TextView.class);
        tvTextSizeBigView = view;
        // The debouncing listener drops a tap that arrives while an earlier one is still pending,
        // so a rapid double tap calls onViewClicked once; all seven views share this handler,
        // which must tell them apart by the id of the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_text_size_middle, "field 'tvTextSizeMiddle' and method 'onViewClicked'");
        target.tvTextSizeMiddle = Utils.castView(view, R.id.tv_text_size_middle, "field 'tvTextSizeMiddle'", TextView.class);
        tvTextSizeMiddleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_text_size_small, "field 'tvTextSizeSmall' and method 'onViewClicked'");
        target.tvTextSizeSmall = Utils.castView(view, R.id.tv_text_size_small, "field 'tvTextSizeSmall'", TextView.class);
        tvTextSizeSmallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jane_traditional, "field 'tvJaneTraditional' and method 'onViewClicked'");
        target.tvJaneTraditional = Utils.castView(view, R.id.tv_jane_traditional, "field 'tvJaneTraditional'", TextView.class);
        tvJaneTraditionalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        // The full-text view is display-only, so lookup and cast happen in one call and no
        // listener or holder is set up.
        target.tvFullText = Utils.findRequiredViewAsType(source, R.id.tv_full_text, "field 'tvFullText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
        target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
        tvDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
        target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
        tvCollectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        // The back icon is only wired for clicks; the target has no field for it, so no cast is
        // needed.
        view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onViewClicked'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind()
    {
        // The target is read into a local before super.unbind() because the base call may clear
        // this.target, and the local is still needed to null the fields below.
        T target = this.target;
        super.unbind();

        target.tvTextSizeBig = null;
        target.tvTextSizeMiddle = null;
        target.tvTextSizeSmall = null;
        target.tvJaneTraditional = null;
        target.tvFullText = null;
        target.tvDownload = null;
        target.tvCollection = null;

        // Each saved view drops its listener, and each anonymous listener holds the target, so
        // after this the view tree no longer points back to the activity.
        tvTextSizeBigView.setOnClickListener(null);
        tvTextSizeBigView = null;
        tvTextSizeMiddleView.setOnClickListener(null);
        tvTextSizeMiddleView = null;
        tvTextSizeSmallView.setOnClickListener(null);
        tvTextSizeSmallView = null;
        tvJaneTraditionalView.setOnClickListener(null);
        tvJaneTraditionalView = null;
        tvDownloadView.setOnClickListener(null);
        tvDownloadView = null;
        tvCollectionView.setOnClickListener(null);
        tvCollectionView = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
