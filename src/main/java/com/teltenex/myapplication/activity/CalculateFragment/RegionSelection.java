/*
 * Walks three levels of regions in one list. showLevel loads the children of parents[level]
 * through MyDBHelper. A tap stores the name and steps down, using the tapped id as the next
 * parent. Back steps up. After the third pick it returns the three names with result code 2.
 */
package com.teltenex.myapplication.activity.CalculateFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.teltenex.myapplication.R;
import com.teltenex.myapplication.db.AreaMobile;
import com.teltenex.myapplication.db.MyDBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择：省 -> 市 -> 区，返回结果码 2 和 Provice、City、District
 */
public class RegionSelection extends Activity implements AdapterView.OnItemClickListener {
    private static final String[] TITLES = {"选择省份", "选择城市", "选择区县"};
    private TextView title;
    private ListView listView;
    private List<AreaMobile> areas;
    /**
     * parents[0] stays 0, so the first level asks for regions whose parent id is 0.
     */
    private long[] parents = new long[3];
    /**
     * names[i] holds the name picked at level i. Going back leaves later entries in place, but
     * they are overwritten before the result is sent.
     */
    private String[] names = new String[3];
    private int level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.region_selection);
        title = (TextView) findViewById(R.id.region_title);
        listView = (ListView) findViewById(R.id.region_list);
        listView.setOnItemClickListener(this);
        showLevel();
    }

    private void showLevel() {
        title.setText(TITLES[level]);
        areas = MyDBHelper.findIdAndNameByPid(this, parents[level]);
        List<String> list = new ArrayList<>();
        for (AreaMobile area : areas) {
            list.add(area.getName());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, list));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes areas directly, because the adapter list was built from areas in the
        // same order.
        AreaMobile area = areas.get(position);
        names[level] = area.getName();
        if (level == 2) {
            Intent intent = new Intent();
            intent.putExtra("Provice", names[0]);
            intent.putExtra("City", names[1]);
            intent.putExtra("District", names[2]);
            // Result code 2, not RESULT_OK, is what callers receive with the three names.
            setResult(2, intent);
            finish();
            return;
        }
        level++;
        // E.g. picking a province with id 5 sets level 1 and parents[1] = 5, so showLevel lists
        // the regions under 5.
        parents[level] = area.getId();
        showLevel();
    }

    @Override
    public void onBackPressed() {
        // At the first level, back closes the screen without setting a result.
        if (level == 0) {
            super.onBackPressed();
            return;
        }
        level--;
        showLevel();
    }
}
