/*
 * Wires ShareContentDialog's four share image buttons and its cancel button to fields and to the
 * dialog's onViewClicked. Each share button is looked up by id, cast to ImageView, stored on the
 * dialog and kept here. The cancel button gets only a listener, since the dialog has no field for
 * it. unbind clears the dialog's fields and removes all five listeners, and it works only once.
 */
package com.jaltenor.forfunindia.dialogs;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltenor.forfunindia.R;

public class ShareContentDialog_ViewBinding implements Unbinder {
   private ShareContentDialog target;
   private View view7f0902a3;
   private View view7f0902a4;
   private View view7f0902a5;
   private View view7f090136;
   private View view7f0900ab;

   /**
    * Searches from the window's decor view, and every lookup is required, so the dialog must have
    * set its content view first.
    */
   public ShareContentDialog_ViewBinding(ShareContentDialog target) {
      this(target, target.getWindow().getDecorView());
   }

   public ShareContentDialog_ViewBinding(final ShareContentDialog target, View source) {
      this.target = target;
      View waView = Utils.findRequiredView(source, R.id.shareWABtn, "field 'shareWABtn' and method 'onViewClicked'");
      target.shareWABtn = Utils.castView(waView, R.id.shareWABtn, "field 'shareWABtn'", ImageView.class);
      // The kept view fields are named by raw id values rather than by button: view7f0902a4 holds
      // shareWABtn and view7f0902a3 holds shareFBBtn, so their order does not follow the numbers.
      this.view7f0902a4 = waView;
      // The debouncing listener drops a click that comes right after another, so a quick double
      // tap shares once.
      waView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      View fbView = Utils.findRequiredView(source, R.id.shareFBBtn, "field 'shareFBBtn' and method 'onViewClicked'");
      target.shareFBBtn = Utils.castView(fbView, R.id.shareFBBtn, "field 'shareFBBtn'", ImageView.class);
      this.view7f0902a3 = fbView;
      fbView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      View instaView = Utils.findRequiredView(source, R.id.shareInstaBtn, "field 'shareInstaBtn' and method 'onViewClicked'");
      target.shareInstaBtn = Utils.castView(instaView, R.id.shareInstaBtn, "field 'shareInstaBtn'", ImageView.class);
      this.view7f0902a5 = instaView;
      instaView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      View moreView = Utils.findRequiredView(source, R.id.moreBtn, "field 'moreBtn' and method 'onViewClicked'");
      target.moreBtn = Utils.castView(moreView, R.id.moreBtn, "field 'moreBtn'", ImageView.class);
      this.view7f090136 = moreView;
      moreView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      // Reuses the source parameter for the cancel view; no lookup follows, so the root reference
      // is no longer needed.
      source = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onViewClicked'");
      this.view7f0900ab = source;
      source.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
   }

   @Override
   public void unbind() {
      ShareContentDialog target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Nulling target first makes a second call throw; the dialog's fields are then cleared so
         // it stops holding the views.
         this.target = null;
         target.shareWABtn = null;
         target.shareFBBtn = null;
         target.shareInstaBtn = null;
         target.moreBtn = null;
         // Each listener captures the dialog, so leaving one attached would keep the dialog
         // reachable from its view.
         this.view7f0902a4.setOnClickListener(null);
         this.view7f0902a4 = null;
         this.view7f0902a3.setOnClickListener(null);
         this.view7f0902a3 = null;
         this.view7f0902a5.setOnClickListener(null);
         this.view7f0902a5 = null;
         this.view7f090136.setOnClickListener(null);
         this.view7f090136 = null;
         this.view7f0900ab.setOnClickListener(null);
         this.view7f0900ab = null;
      }
   }
}
