/*
 * Connects MapDiagnosticActivity's annotated fields and its OnClick handler to views in a layout.
 * The constructor finds each view by id and casts it into the target field. For back_tool,
 * choose_btn and search_btn it also keeps the view and sets a DebouncingOnClickListener that
 * forwards to target.OnClick. unbind undoes all of this and may run only once.
 */
package com.ralbezo.digidocpatient.activity.diagnostic;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class MapDiagnosticActivity_ViewBinding implements Unbinder {
  private MapDiagnosticActivity target;

  private View view7f0a0095;

  private View view7f0a00cc;

  private View view7f0a0312;

  public MapDiagnosticActivity_ViewBinding(MapDiagnosticActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public MapDiagnosticActivity_ViewBinding(final MapDiagnosticActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, using the description string in its message,
    // so a layout without this view fails here rather than later.
    view = Utils.findRequiredView(source, R.id.back_tool, "field 'back_tool' and method 'OnClick'");
    target.back_tool = Utils.castView(view, R.id.back_tool, "field 'back_tool'", ImageView.class);
    view7f0a0095 = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after a previous one, so a quick
    // double tap reaches OnClick only once.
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
    MapDiagnosticActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_tool = null;
    target.choose_btn = null;
    target.search_btn = null;
    target.recyclerview = null;
    target.search_edt = null;

    // Listeners are detached and view references dropped, so the views no longer call into the
    // activity.
    view7f0a0095.setOnClickListener(null);
    view7f0a0095 = null;
    view7f0a00cc.setOnClickListener(null);
    view7f0a00cc = null;
    view7f0a0312.setOnClickListener(null);
    view7f0a0312 = null;
  }
}
