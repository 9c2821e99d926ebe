/*
 * Stand-in for the permission library (not served under this name): it checks the granted state
 * of each permission and tells the listener; a denial lists the permissions not granted and shows
 * the denied message. It asks the user nothing.
 */
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class TedPermission {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private PermissionListener mListener;
        private String mDeniedMessage;
        private String[] mPermissions = new String[0];

        Builder(Context context) {
            mContext = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setDeniedMessage(String deniedMessage) {
            mDeniedMessage = deniedMessage;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            mPermissions = permissions;
            return this;
        }

        public void check() {
            List<String> denied = new ArrayList<>();
            for (String permission : mPermissions) {
                if (mContext.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            // With no listener this stub returns quietly, and with no permissions it reports all
            // granted; the library throws IllegalArgumentException for either.
            if (mListener == null) return;
            if (denied.isEmpty()) {
                mListener.onPermissionGranted();
            } else {
                if (mDeniedMessage != null) Toast.makeText(mContext, mDeniedMessage, Toast.LENGTH_LONG).show();
                mListener.onPermissionDenied(denied);
            }
        }
    }
}
