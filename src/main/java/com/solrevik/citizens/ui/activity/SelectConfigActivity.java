/*
 * Screen whose list holds at most two server roots, with the current one first. A tap saves the
 * chosen root through ApiConfig.setServer and closes the screen. The list is filled in initView,
 * and loadData has nothing to fetch.
 */
package com.solrevik.citizens.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试包选择服务器：列出当前根地址与默认根地址，点选后 ApiConfig.setServer 保存并返回。
 */
public class SelectConfigActivity extends BaseActivity {

    private final List<String> roots = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_config;
    }

    @Override
    protected void initView() {
        mToolbarView.setTitleText("选择服务器");
        mToolbarView.setHiddenRightView();
        String current = ApiConfig.getServer();
        String def = getString(R.string.server_root);
        roots.add(current);
        // The default is added only when it differs from the current root, so no address appears
        // twice; when the default is already active, the list has one row.
        if (!def.equals(current)) {
            roots.add(def);
        }
        ListView listView = findViewById(R.id.lv_server);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, roots));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes roots directly, because the ArrayAdapter shows that same
                // list in the same order.
                ApiConfig.setServer(mActivity, roots.get(position));
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
    }
}
