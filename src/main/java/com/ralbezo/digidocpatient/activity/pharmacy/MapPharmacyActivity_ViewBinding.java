/*
 * Connects MapPharmacyActivity's annotated fields and click handler to the views of its window.
 * The constructor looks up each view by id, assigns it to the matching field and sends clicks on
 * back_tool, choose_btn and search_btn to OnClick through a debouncing listener. unbind undoes all
 * of this and can run only once.
 */
package com.ralbezo.digidocpatient.activity.pharmacy;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class MapPharmacyActivity_ViewBinding implements Unbinder {
  private MapPharmacyActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view7f0a0095;

  private View view7f0a00cc;

  private View view7f0a0312;

  @UiThread
  public MapPharmacyActivity_ViewBinding(MapPharmacyActivity target) {
    // The decor view is the search root, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapPharmacyActivity_ViewBinding(final MapPharmacyActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with a message naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.back_tool, "field 'back_tool' and method 'OnClick'");
    target.back_tool = Utils.castView(view, R.id.back_tool, "field 'back_tool'", ImageView.class);
    view7f0a0095 = view;
    // The debouncing listener drops repeated clicks that come in quick succession before passing a
    // click to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_btn, "field 'choose_btn' and method 'OnClick'");
    target.choose_btn = Utils.castView(view, R.id.choose_btn, "field 'choose_btn'", Button.class);
    view7f0a00cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'OnClick'");
    target.search_btn = Utils.castView(view, R.id.search_btn, "field 'search_btn'", Button.class);
    view7f0a0312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.search_edt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'search_edt'", EditText.class);
  }

  @Override
  public void unbind() {
    MapPharmacyActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_tool = null;
    target.choose_btn = null;
    target.search_btn = null;
    target.recyclerview = null;
    target.search_edt = null;

    // Listeners are removed so the views no longer refer to the activity.
    view7f0a0095.setOnClickListener(null);
    view7f0a0095 = null;
    view7f0a00cc.setOnClickListener(null);
    view7f0a00cc = null;
    view7f0a0312.setOnClickListener(null);
    view7f0a0312 = null;
  }
}
