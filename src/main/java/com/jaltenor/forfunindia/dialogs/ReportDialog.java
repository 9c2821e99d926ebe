/*
 * Full-screen report dialog. onCreate binds the views and loads the reasons from a string array
 * resource. A private adapter then lists each reason as a radio row. The selected index lives in
 * the dialog, not in the rows, so rows that are recycled still show the right check. Confirm needs
 * a selection; back only closes the dialog.
 */
package com.jaltenor.forfunindia.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltenor.forfunindia.R;
import com.jaltenor.forfunindia.utils.MessagesUtils;

/**
 * Lists the report reasons; confirming with one picked hands it to the listener and closes.
 */
public class ReportDialog extends Dialog {

    /**
     * Receives the text of the chosen reason, taken from the resource array.
     */
    public interface ReportDialogListener {
        void onDoneClicked(String message);
    }

    @BindView(R.id.back_iv)
    ImageButton backIv;
    @BindView(R.id.reportRV)
    RecyclerView reportRV;
    @BindView(R.id.confirmBtn)
    TextView confirmBtn;
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    /**
     * The activity; it is also used to load the resources and to show the toast.
     */
    private final Activity context;
    private final ReportDialogListener listener;
    /**
     * Filled in onCreate, so the adapter must not be used before the dialog is created.
     */
    private String[] reasons;
    /**
     * Index into reasons; NO_POSITION until a row is tapped.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    /**
     * The dialog's style comes from R.style.mydialog_100.
     */
    public ReportDialog(Activity context, ReportDialogListener listener) {
        super(context, R.style.mydialog_100);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which is why it runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_report);
        // The bind runs after setContentView, since the @BindView fields are looked up in the
        // content view.
        ButterKnife.bind(this);
        reasons = context.getResources().getStringArray(R.array.report_reasons);
        reportRV.setLayoutManager(new LinearLayoutManager(context));
        reportRV.setAdapter(new ReasonAdapter());
    }

    /**
     * Both ids share one handler, and the switch tells them apart.
     */
    @OnClick({R.id.back_iv, R.id.confirmBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                dismiss();
                break;
            case R.id.confirmBtn:
                // Without a selection, the toast shows and the dialog stays open.
                if (selectedPosition == RecyclerView.NO_POSITION) {
                    MessagesUtils.showToastInfo(context, "Please select a reason");
                    return;
                }
                // The listener may be null; the dialog is dismissed either way.
                if (listener != null) listener.onDoneClicked(reasons[selectedPosition]);
                dismiss();
                break;
        }
    }

    /**
     * One row per reason. The row's check state comes from selectedPosition each time a row is
     * bound.
     */
    private class ReasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row layout's root must be a RadioButton, because onBindViewHolder casts itemView
            // to it.
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_reason, parent, false);
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) {
            };
            // The listener is set once per holder and reads the holder's current position when
            // tapped, so it stays right after a recycle.
            row.setOnClickListener(v -> {
                int previous = selectedPosition;
                selectedPosition = holder.getAdapterPosition();
                // Rebinding the old and the new row moves the check. For example, tapping row 2
                // while row 0 is selected rebinds both, and only row 2 ends up checked.
                notifyItemChanged(previous);
                notifyItemChanged(selectedPosition);
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RadioButton row = (RadioButton) holder.itemView;
            row.setText(reasons[position]);
            // The check is set on every bind, so a recycled row never keeps a stale check.
            row.setChecked(position == selectedPosition);
        }

        @Override
        public int getItemCount() {
            return reasons.length;
        }
    }
}
