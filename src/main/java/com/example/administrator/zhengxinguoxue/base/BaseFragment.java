/*
 * Base for fragments that inflate their layout once and then reuse it. On the first call,
 * onCreateView builds the view, binds its fields, calls initView and registers with EventBus;
 * later calls return the same view. Subclasses opt into EventBus by overriding isNeedEventBus, and
 * onDestroy unregisters them.
 */
package com.example.administrator.zhengxinguoxue.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.example.administrator.zhengxinguoxue.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: BaseFragment说明
 */

public abstract class BaseFragment extends Fragment {

    private View mainV;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because of this cache, initView and EventBus registration run once per fragment
        // instance, not once each time the view is created.
        if (mainV == null) {
            // A null root means the inflated layout is not attached to any parent at this point.
            mainV = inflater.inflate(setContentViewRes(), null);
            ButterKnife.bind(this, mainV);

            initView(mainV);

            registerEventBus();
        }

        // A view can have only one parent, so the cached view is detached from the container it
        // was left in before it is returned to be added again.
        ViewGroup viewGroup = (ViewGroup) mainV.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(mainV);
        }

        return mainV;
    }

    private void registerEventBus() {
        if (!isNeedEventBus()) {
            return;
        }

        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            // A failed registration is only logged, and the fragment goes on without events.
            Log.e( "EventBus", "该类中没有注册eventbus" );
        }
    }

    protected void showToastShort(String toastStr) {
        ToastUtils.showShort(getContext(), toastStr);
    }

    protected void showToastLong(String toastStr) {
        ToastUtils.showLong(getContext(), toastStr);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistration happens only here, matching the single registration made when the view
        // was first built.
        unregisterEventBus();
    }

    private void unregisterEventBus() {
        if (!isNeedEventBus()) {
            return;
        }

        try {
            // Any failure to unregister is swallowed without a log.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    protected abstract int setContentViewRes();

    protected abstract void initView(View v);

    /**
     * Defaults to false, so a subclass that does not override this is never registered.
     */
    protected boolean isNeedEventBus() {
        return false;
    }



}
