/*
 * Lists the names of a passed list of Treeone items and opens ProductDetailsActivity for the
 * tapped entry. The names list is built in the same order as the item list, so a tapped position
 * indexes both.
 */
package com.talnoza.mjbmallclientnew.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talnoza.mjbmallclientnew.Entity.Treeone;
import com.talnoza.mjbmallclientnew.R;

import java.util.ArrayList;
import java.util.List;

// Goods of one category (findByCatalog replies a List<Treeone>), passed as extra "list"; a tap opens the product.
public class TreeLOGActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treelog);
        findViewById(R.id.llback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Unchecked cast: the extra must hold Treeone objects, or reading them in the loop below
        // fails with a ClassCastException.
        List<Treeone> list = (List<Treeone>) getIntent().getSerializableExtra("list");
        // ClassifyFragment starts this screen without the extra
        final List<Treeone> goods = list == null ? new ArrayList<Treeone>() : list;
        // Parallel to goods, so list position i here is goods.get(i).
        List<String> names = new ArrayList<String>();
        for (Treeone item : goods) {
            names.add(item.getName());
        }
        ListView listView = (ListView) findViewById(R.id.listView);
        // android.R.layout.simple_list_item_1 shows each name in a single text row.
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TreeLOGActivity.this, ProductDetailsActivity.class);
                // The id of the tapped item goes out as the "bussId" extra.
                intent.putExtra("bussId", goods.get(position).getId());
                startActivity(intent);
            }
        });
    }
}
