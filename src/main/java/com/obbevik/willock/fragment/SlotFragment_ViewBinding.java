/*
 * Wires a SlotFragment to its layout through Butterknife. The constructor looks up each required
 * view in the source view and stores it in the fragment's fields, then attaches a debounced click
 * listener to the spin button that calls spinClick. unbind reverses all of this by clearing every
 * field and the listener. It must run after the constructor and only once per binding.
 */
package com.obbevik.willock.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevik.willock.R;

public class SlotFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind sets it to null, and a null value marks the binding as already
   * cleared.
   */
  private SlotFragment target;

  /**
   * Keeps the spin button as a plain View so unbind can still remove its click listener after the
   * fragment's btnSpin field has been nulled.
   */
  private View spinView;

  @UiThread
  public SlotFragment_ViewBinding(final SlotFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view has another
    // type, and the quoted text names the field in the error.
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", RecyclerView.class);
    target.tvSlotCost1 = Utils.findRequiredViewAsType(source, R.id.slot_cost_1, "field 'tvSlotCost1'", TextView.class);
    target.tvSlotCost2 = Utils.findRequiredViewAsType(source, R.id.slot_cost_2, "field 'tvSlotCost2'", TextView.class);
    target.tvSlotCost3 = Utils.findRequiredViewAsType(source, R.id.slot_cost_3, "field 'tvSlotCost3'", TextView.class);
    target.tvSlotCost4 = Utils.findRequiredViewAsType(source, R.id.slot_cost_4, "field 'tvSlotCost4'", TextView.class);
    target.tvSlotCost5 = Utils.findRequiredViewAsType(source, R.id.slot_cost_5, "field 'tvSlotCost5'", TextView.class);
    target.tvSlotCost6 = Utils.findRequiredViewAsType(source, R.id.slot_cost_6, "field 'tvSlotCost6'", TextView.class);
    // The button is found once as a plain View and then cast, because the same view fills the
    // btnSpin field and also receives the click listener.
    View view = Utils.findRequiredView(source, R.id.btnSpin, "field 'btnSpin' and method 'spinClick'");
    target.btnSpin = Utils.castView(view, R.id.btnSpin, "field 'btnSpin'", Button.class);
    spinView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid repeated taps collapse into a single spinClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.spinClick();
      }
    });
    target.img11 = Utils.findRequiredViewAsType(source, R.id.img11, "field 'img11'", ImageView.class);
    target.img12 = Utils.findRequiredViewAsType(source, R.id.img12, "field 'img12'", ImageView.class);
    target.img13 = Utils.findRequiredViewAsType(source, R.id.img13, "field 'img13'", ImageView.class);
    target.img21 = Utils.findRequiredViewAsType(source, R.id.img21, "field 'img21'", ImageView.class);
    target.img22 = Utils.findRequiredViewAsType(source, R.id.img22, "field 'img22'", ImageView.class);
    target.img23 = Utils.findRequiredViewAsType(source, R.id.img23, "field 'img23'", ImageView.class);
    target.img31 = Utils.findRequiredViewAsType(source, R.id.img31, "field 'img31'", ImageView.class);
    target.img32 = Utils.findRequiredViewAsType(source, R.id.img32, "field 'img32'", ImageView.class);
    target.img33 = Utils.findRequiredViewAsType(source, R.id.img33, "field 'img33'", ImageView.class);
    target.imgLine1 = Utils.findRequiredViewAsType(source, R.id.imgLine1, "field 'imgLine1'", ImageView.class);
    target.imgLine2 = Utils.findRequiredViewAsType(source, R.id.imgLine2, "field 'imgLine2'", ImageView.class);
    target.imgLine3 = Utils.findRequiredViewAsType(source, R.id.imgLine3, "field 'imgLine3'", ImageView.class);
    target.imgLine123 = Utils.findRequiredViewAsType(source, R.id.imgLine123, "field 'imgLine123'", ImageView.class);
    target.imgLine321 = Utils.findRequiredViewAsType(source, R.id.imgLine321, "field 'imgLine321'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlotFragment target = this.target;
    // A second call to unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the check above trip on any later call.
    this.target = null;

    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
    target.tvSlotCost1 = null;
    target.tvSlotCost2 = null;
    target.tvSlotCost3 = null;
    target.tvSlotCost4 = null;
    target.tvSlotCost5 = null;
    target.tvSlotCost6 = null;
    target.btnSpin = null;
    target.img11 = null;
    target.img12 = null;
    target.img13 = null;
    target.img21 = null;
    target.img22 = null;
    target.img23 = null;
    target.img31 = null;
    target.img32 = null;
    target.img33 = null;
    target.imgLine1 = null;
    target.imgLine2 = null;
    target.imgLine3 = null;
    target.imgLine123 = null;
    target.imgLine321 = null;

    // Detaching the listener drops the anonymous listener's reference to the fragment, which it
    // captured through the final target parameter.
    spinView.setOnClickListener(null);
    spinView = null;
  }
}
