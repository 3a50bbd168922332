/*
 * Connects EditMedicalFragment's annotated fields to the views of its inflated layout and routes
 * its clicks. The constructor looks up each required view by id and casts it to the field's type.
 * For the next button and the four condition cards it also keeps the view and sets a listener that
 * calls target.OnClick. unbind reverses all of this: it nulls the fragment's view fields and
 * detaches those five listeners, and it may be called only once.
 */
package com.ralbezo.digidocpatient.fragment.Profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class EditMedicalFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; a null value marks the bindings as already cleared.
   */
  private EditMedicalFragment target;

  /**
   * The five clickable views are kept only so that unbind can remove their listeners.
   */
  private View nextStepBtnView;

  private View diabetLayView;

  private View heartLayView;

  private View asthmaLayView;

  private View hyperLayView;

  public EditMedicalFragment_ViewBinding(final EditMedicalFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when the layout lacks
    // this id.
    view = Utils.findRequiredView(source, R.id.next_step_btn, "field 'next_step_btn' and method 'OnClick'");
    target.next_step_btn = Utils.castView(view, R.id.next_step_btn, "field 'next_step_btn'", Button.class);
    nextStepBtnView = view;
    // The debouncing listener drops a click that comes right after another, so a fast double tap
    // does not flip a card twice or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // Views without click handling are only looked up and cast; no reference is kept here beyond
    // the fragment's field.
    target.diabets_img = Utils.findRequiredViewAsType(source, R.id.diabets_img, "field 'diabets_img'", ImageView.class);
    target.heart_image = Utils.findRequiredViewAsType(source, R.id.heart_image, "field 'heart_image'", ImageView.class);
    target.ashtma_image = Utils.findRequiredViewAsType(source, R.id.ashtma_image, "field 'ashtma_image'", ImageView.class);
    target.hyper_image = Utils.findRequiredViewAsType(source, R.id.hyper_image, "field 'hyper_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.diabet_lay, "field 'diabet_lay' and method 'OnClick'");
    target.diabet_lay = Utils.castView(view, R.id.diabet_lay, "field 'diabet_lay'", CardView.class);
    diabetLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.heart_lay, "field 'heart_lay' and method 'OnClick'");
    target.heart_lay = Utils.castView(view, R.id.heart_lay, "field 'heart_lay'", CardView.class);
    heartLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.asthma_lay, "field 'asthma_lay' and method 'OnClick'");
    target.asthma_lay = Utils.castView(view, R.id.asthma_lay, "field 'asthma_lay'", CardView.class);
    asthmaLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.hyper_lay, "field 'hyper_lay' and method 'OnClick'");
    target.hyper_lay = Utils.castView(view, R.id.hyper_lay, "field 'hyper_lay'", CardView.class);
    hyperLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.diabet_txt = Utils.findRequiredViewAsType(source, R.id.diabet_txt, "field 'diabet_txt'", TextView.class);
    target.heart_txt = Utils.findRequiredViewAsType(source, R.id.heart_txt, "field 'heart_txt'", TextView.class);
    target.ashtma_txt = Utils.findRequiredViewAsType(source, R.id.ashtma_txt, "field 'ashtma_txt'", TextView.class);
    target.hyper_txt = Utils.findRequiredViewAsType(source, R.id.hyper_txt, "field 'hyper_txt'", TextView.class);
    target.allergies_edt = Utils.findRequiredViewAsType(source, R.id.allergies_edt, "field 'allergies_edt'", EditText.class);
    target.current_med_edt = Utils.findRequiredViewAsType(source, R.id.current_med_edt, "field 'current_med_edt'", EditText.class);
    target.weight_edt = Utils.findRequiredViewAsType(source, R.id.weight_edt, "field 'weight_edt'", EditText.class);
    target.height_edt = Utils.findRequiredViewAsType(source, R.id.height_edt, "field 'height_edt'", EditText.class);
    target.spin_blood_group = Utils.findRequiredViewAsType(source, R.id.spin_blood_group, "field 'spin_blood_group'", Spinner.class);
  }

  /**
   * Must be called at most once per binding.
   */
  @Override
  public void unbind() {
    EditMedicalFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.next_step_btn = null;
    target.diabets_img = null;
    target.heart_image = null;
    target.ashtma_image = null;
    target.hyper_image = null;
    target.diabet_lay = null;
    target.heart_lay = null;
    target.asthma_lay = null;
    target.hyper_lay = null;
    target.diabet_txt = null;
    target.heart_txt = null;
    target.ashtma_txt = null;
    target.hyper_txt = null;
    target.allergies_edt = null;
    target.current_med_edt = null;
    target.weight_edt = null;
    target.height_edt = null;
    target.spin_blood_group = null;

    // Removing the listeners stops a late click from reaching a fragment whose view fields are now
    // null.
    nextStepBtnView.setOnClickListener(null);
    nextStepBtnView = null;
    diabetLayView.setOnClickListener(null);
    diabetLayView = null;
    heartLayView.setOnClickListener(null);
    heartLayView = null;
    asthmaLayView.setOnClickListener(null);
    asthmaLayView = null;
    hyperLayView.setOnClickListener(null);
    hyperLayView = null;
  }
}
