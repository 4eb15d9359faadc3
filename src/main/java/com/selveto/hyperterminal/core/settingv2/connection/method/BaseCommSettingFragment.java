/*
 * Serves as the base for communication-method settings screens, adding back navigation on top of
 * BaseSubFragment. Subclasses build their views in initViews. The base then shows either the
 * header back button or its placeholder, as getBackButtonVisible decides. System back pops the
 * parent fragment's child stack when nested, otherwise it passes back to the activity. The
 * on-screen back button goes to handleBackPressed instead.
 */
package com.selveto.hyperterminal.core.settingv2.connection.method;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.selveto.hyperterminal.core.settingv2.BaseSubFragment;
import com.selveto.hyperterminal.core.settingv2.SettingsFragmentV2;
import com.selveto.nexo.scap.hyperterminal.core.R;

public abstract class BaseCommSettingFragment<VB extends ViewBinding> extends BaseSubFragment<VB> {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs after the base onViewCreated, so subclasses can rely on binding. The
        // layout must contain btn_back and back_placeholder, because both are used without a null
        // check.
        initViews(view);
        ImageView backButton = binding.getRoot().findViewById(R.id.btn_back);
        View placeHolder = binding.getRoot().findViewById(R.id.back_placeholder);
        if (getBackButtonVisible()) {
            backButton.setVisibility(View.VISIBLE);
            placeHolder.setVisibility(View.GONE);
        } else {
            backButton.setVisibility(View.GONE);
            placeHolder.setVisibility(View.VISIBLE);
        }
        backButton.setOnClickListener(v -> handleBackPressed());
    }

    protected abstract void initViews(View rootView);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The callback is bound to this fragment's lifecycle, so it stops intercepting back
        // presses once the fragment is gone.
        requireActivity().getOnBackPressedDispatcher().addCallback(this,
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        if (getParentFragment() != null) {
                            getParentFragment().getChildFragmentManager().popBackStack();
                        } else {
                            // The callback disables itself before re-dispatching to the activity,
                            // so it does not catch the same back press again in a loop.
                            setEnabled(false);
                            requireActivity().onBackPressed();
                        }
                    }
                });
    }

    @Override
    protected void handleBackPressed() {
        // Inside SettingsFragmentV2 the parent handles navigation; under any other parent, or
        // none, the whole activity is closed.
        Fragment parent = getParentFragment();
        if (parent instanceof SettingsFragmentV2) {
            ((SettingsFragmentV2) parent).onBackPressedFromChild();
        } else {
            requireActivity().finish();
        }
    }
}
