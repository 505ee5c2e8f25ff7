/*
 * Entry screen listing ten letter groups, from digits 0-9 through X-Y-Z. Tapping a group opens
 * SecondListActivity with the full channel list and the chosen group as extras. The channel list
 * is built once in onCreate by reading an asset through Utils and parsing it. Each group pairs a
 * display label with the first characters it covers, which the next screen matches against channel
 * titles. An ad is queued 180 ms after creation, and the ad object follows resume and pause.
 */
package com.quarinix.hungarytv;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.startapp.android.publish.StartAppAd;
import com.quarinix.hungarytv.adapter.FirstListAdapter;
import com.quarinix.hungarytv.model.Alphabet;
import com.quarinix.hungarytv.model.Channel;
import com.quarinix.hungarytv.util.Utils;

import java.util.ArrayList;

public class FirstListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private StartAppAd startAppAd = new StartAppAd(this);
    private final int interval = 180;
    private Handler handler = new Handler();

    private ListView mAlphabetList;
    private ArrayList<Alphabet> alphabetModels;
    private ArrayList<Channel> mChannels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_list);

        // Built once here and kept for the life of the activity, so every tap forwards the same
        // list.
        mChannels = Utils.parseJson(Utils.readFileFromAsset(this, "ic_narrow.png"));

        // The order of this list fixes adapter positions, so a tap at position n maps to
        // alphabetModels.get(n). "S-T" holds only two letters.
        alphabetModels = new ArrayList<>();
        alphabetModels.add(new Alphabet("Channels 0-9", new String[]{"0","1","2","3","4","5","6","7","8","9"}));
        alphabetModels.add(new Alphabet("Channels A-B-C", new String[]{"A","B","C"}));
        alphabetModels.add(new Alphabet("Channels D-E-F", new String[]{"D","E","F"}));
        alphabetModels.add(new Alphabet("Channels G-H-I", new String[]{"G","H","I"}));
        alphabetModels.add(new Alphabet("Channels J-K-L", new String[]{"J","K","L"}));
        alphabetModels.add(new Alphabet("Channels M-N-O", new String[]{"M","N","O"}));
        alphabetModels.add(new Alphabet("Channels P-Q-R", new String[]{"P","Q","R"}));
        alphabetModels.add(new Alphabet("Channels S-T", new String[]{"S","T"}));
        alphabetModels.add(new Alphabet("Channels U-V-W", new String[]{"U","V","W"}));
        alphabetModels.add(new Alphabet("Channels X-Y-Z", new String[]{"X","Y","Z"}));
        // The adapter reads its labels from this same list by position.
        FirstListAdapter mAdapter = new FirstListAdapter(alphabetModels,this);
        mAlphabetList = findViewById(R.id.first_list);
        mAlphabetList.setAdapter(mAdapter);
        mAlphabetList.setOnItemClickListener(this);

        showLaunchAd();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent mIntent = new Intent(this, SecondListActivity.class);
        mIntent.putExtra("Channels", mChannels);
        // The ListView position indexes straight into alphabetModels. For example, tapping the
        // third row (position 2) sends "Channels D-E-F".
        mIntent.putExtra("AlphabetModel", alphabetModels.get(position));
        startActivity(mIntent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            // Only the default case exists, so every menu item is passed to the superclass.
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startAppAd.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    private Runnable runnable =  new Runnable() {
        @Override
        public void run() {
            startAppAd.showAd();
            startAppAd.loadAd();
        }
    };

    private void showLaunchAd(){
        handler.postDelayed(runnable,interval);
    }
}
