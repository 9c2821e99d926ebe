/*
 * Connects a ReportDialog's fields to the views in its layout and sends clicks on the back and
 * confirm buttons to the dialog's onViewClicked. The constructor looks up each required view by
 * id, casts it and stores it on the dialog. It also keeps the two clickable views so unbind can
 * later detach their listeners and clear every reference. unbind works once, and a second call
 * throws.
 */
package com.jaltenor.forfunindia.dialogs;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltenor.forfunindia.R;

public class ReportDialog_ViewBinding implements Unbinder {
   private ReportDialog target;
   private View view7f0900a6;
   private View view7f090168;

   /**
    * Searches from the dialog window's decor view, so the dialog's content must already be set, or
    * the required lookups fail.
    */
   public ReportDialog_ViewBinding(ReportDialog target) {
      this(target, target.getWindow().getDecorView());
   }

   public ReportDialog_ViewBinding(final ReportDialog target, View source) {
      this.target = target;
      View backView = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
      target.backIv = Utils.castView(backView, R.id.back_iv, "field 'backIv'", ImageButton.class);
      this.view7f0900a6 = backView;
      // DebouncingOnClickListener ignores a click that comes right after another, so a double tap
      // reaches onViewClicked once.
      backView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      target.reportRV = Utils.findRequiredViewAsType(source, R.id.reportRV, "field 'reportRV'", RecyclerView.class);
      View confirmView = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onViewClicked'");
      target.confirmBtn = Utils.castView(confirmView, R.id.confirmBtn, "field 'confirmBtn'", TextView.class);
      this.view7f090168 = confirmView;
      confirmView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
   }

   @Override
   public void unbind() {
      ReportDialog target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Clearing target first makes any later unbind call reach the exception above.
         this.target = null;
         target.backIv = null;
         target.reportRV = null;
         target.confirmBtn = null;
         target.llTop = null;
         this.view7f0900a6.setOnClickListener(null);
         this.view7f0900a6 = null;
         this.view7f090168.setOnClickListener(null);
         this.view7f090168 = null;
      }
   }
}
