/*
 * Tab index is the key shared by TABS, TAB_IDS, fragments, fragmentOf and screenOf, and both
 * clicks and WebEvents end in select with that index. select either starts a separate screen,
 * leaving the shown fragment and the highlight as they were, or swaps fragments in fl_content by
 * hiding the old one and adding or showing the new one, so each fragment is built once and keeps
 * its state while hidden.
 */
package com.example.administrator.zhengxinguoxue;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.example.administrator.zhengxinguoxue.activity.WebViewActivity;
import com.example.administrator.zhengxinguoxue.event.WebEvent;
import com.example.administrator.zhengxinguoxue.fragment.CopyFragment;
import com.example.administrator.zhengxinguoxue.fragment.HomeFragment;
import com.example.administrator.zhengxinguoxue.fragment.MineFragment;
import com.example.administrator.zhengxinguoxue.fragment.ShareFragment;
import com.example.administrator.zhengxinguoxue.util.URL;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The app's shell: the bottom tab bar (home, 抄经, 讲堂, share, mine). The home, share and mine
 * tabs show their fragments here; 抄经 and 讲堂 open screens of their own. A WebEvent posted by a
 * web page's own tab bar selects the tab it names.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * onEvent compares a WebEvent's message with these strings, so a page must send exactly one of
     * them; for example "web" selects index 2.
     */
    private static final String[] TABS = {"home", "抄经", "web", "share", "mine"};
    /**
     * Kept in the same order as TABS; select marks only the view at the chosen index as selected.
     */
    private static final int[] TAB_IDS = {R.id.ll_main, R.id.ll_copy, R.id.ll_main_web, R.id.ll_share, R.id.ll_mine};
    /**
     * Filled lazily by select; entries 1 and 2 stay null because those tabs open screens instead.
     */
    private final Fragment[] fragments = new Fragment[TABS.length];
    /**
     * Starts at -1, so the first transaction hides nothing.
     */
    private int current = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        select(0);
        // Registered here and unregistered in onDestroy, so the activity still switches tabs on
        // WebEvents while another screen covers it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                select(i);
            }
        }
    }

    /**
     * MAIN delivery keeps select on the UI thread, which view and fragment changes need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebEvent event) {
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i].equals(event.getMessage())) {
                select(i);
            }
        }
    }

    private void select(int tab) {
        Intent screen = screenOf(tab);
        if (screen != null) {
            startActivity(screen);
            // Returning here keeps current and the highlight unchanged, so the previous tab is
            // still marked when the user comes back.
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Selecting the shown tab again hides and shows the same fragment in one transaction,
        // which leaves it shown.
        if (current >= 0 && fragments[current] != null) {
            ft.hide(fragments[current]);
        }
        // A fragment is built and added on first selection only; later selections just show it.
        if (fragments[tab] == null) {
            fragments[tab] = fragmentOf(tab);
            if (fragments[tab] != null) {
                ft.add(R.id.fl_content, fragments[tab]);
            }
        } else {
            ft.show(fragments[tab]);
        }
        // Allowing state loss lets a select that arrives after the state is saved, such as one
        // from a WebEvent, go through without throwing; that change may then not be restored.
        ft.commitAllowingStateLoss();
        current = tab;
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == tab);
        }
    }

    /** The fragment a tab shows here, or null while it has none. */
    private Fragment fragmentOf(int tab) {
        switch (tab) {
            case 0:
                return new HomeFragment();
            case 3:
                return new ShareFragment();
            case 4:
                return new MineFragment();
            default:
                return null;
        }
    }

    /** The screen a tab opens instead of a fragment, or null. */
    private Intent screenOf(int tab) {
        if (tab == 1) {
            return new Intent(this, CopyFragment.class);
        }
        if (tab == 2) {
            return new Intent(this, WebViewActivity.class)
                    .putExtra("title", getString(R.string.tab_web))
                    .putExtra("webUrl", URL.WEBBASEURL + "spackage.html");
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on so the share SDK receives the outcome of screens it opened from this
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
