/*
 * Shows the exit dialog and wires its yes, more and no buttons to their listeners. It then fills a
 * list of offers drawn from GameCatalog. onCreate picks two distinct catalog indices into
 * offerIndices before it builds the list adapter and item listener, both of which receive this
 * dialog.
 */
package com.melravan.jewelquest2;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import org.andengine.d.h.a;

import com.melravan.widgets.GameCatalog;

public final class ExitDialog extends Dialog {
  public MainActivity activity;

  public ExitDialog(MainActivity activity) {
    super(activity, R.style.customdialog);
    this.activity = activity;
  }

  public int[] offerIndices;

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.exit_dialog);

    Button finishButton = (Button) findViewById(R.id.id_btn_yes);
    finishButton.setOnClickListener(new FinishClickListener(this));

    Button moreButton = (Button) findViewById(R.id.id_btn_more);
    moreButton.setOnClickListener(new OkClickListener(this));

    Button cancelButton = (Button) findViewById(R.id.id_btn_no);
    cancelButton.setOnClickListener(new CancelClickListener(this));

    offerIndices = new int[2];
    int offer0 = a.a(0, GameCatalog.count - 1);
    offerIndices[0] = offer0;
    // Redraws the second index until it differs from the first, so the two offers never repeat;
    // this relies on the catalog holding at least two entries.
    do {
      offerIndices[1] = a.a(0, GameCatalog.count - 1);
    } while (offerIndices[1] == offer0);

    // offerIndices is already filled here, before the adapter that is given this dialog gets
    // created.
    ListView listView = (ListView) findViewById(R.id.id_lv_offer);
    listView.setAdapter(new MenuListAdapter(this, activity));
    listView.setOnItemClickListener(new OfferItemClickListener(this));
  }
}
