package com.evravio.qr.ewmkszs.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import unnamed.KotlinMetadata;
import org.jetbrains.annotations.NotNull;

@KotlinMetadata(d1 = "\0\u0090\u0001\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0011\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0010\u0007\n\u0002\b\b\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\n\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0007\b&\u0018\u00002\u00020\u0001:\u0001dB\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u00107\u001a\u00020,H$J\b\u00108\u001a\u00020,H$J\b\u00109\u001a\u00020\u0018H$J\b\u0010:\u001a\u00020;H\u0016J\b\u0010<\u001a\u00020;H$J;\u0010=\u001a\u0004\u0018\u00010&2\u0006\u0010>\u001a\u00020\u00122\u0006\u0010?\u001a\u00020\u00072\u001a\u0010@\u001a\u000e\u0012\n\b\u0001\u0012\u0006\u0012\u0002\b\u00030A0\u0006\"\u0006\u0012\u0002\b\u00030AH\u0016\u00a2\u0006\u0002\u0010BJ\b\u0010C\u001a\u00020,H$J\b\u0010D\u001a\u00020,H$J\b\u0010E\u001a\u00020,H$J\b\u0010F\u001a\u00020,H$J\b\u0010G\u001a\u00020\u0018H$J\b\u0010H\u001a\u00020;H\u0016J\b\u0010I\u001a\u00020\u0018H&J(\u0010J\u001a\u0004\u0018\u00010 2\u0006\u0010K\u001a\u00020L2\n\b\u0001\u0010M\u001a\u0004\u0018\u00010N2\b\u0010O\u001a\u0004\u0018\u00010PH\u0017J\u0010\u0010Q\u001a\u00020;2\u0006\u0010R\u001a\u00020PH\u0016J\b\u0010S\u001a\u00020;H\u0016J\u001c\u0010T\u001a\u00020;2\u0006\u0010U\u001a\u00020 2\n\b\u0001\u0010O\u001a\u0004\u0018\u00010PH\u0016J\u001c\u0010V\u001a\u00020W2\n\u0010X\u001a\u0006\u0012\u0002\b\u00030A2\u0006\u0010Y\u001a\u00020\u0007H\u0016J\u0010\u0010Z\u001a\u00020;2\b\u0010[\u001a\u0004\u0018\u00010\u001aJ\b\u00105\u001a\u000202H$J\u000e\u0010\\\u001a\u00020;2\u0006\u0010]\u001a\u00020^J\u0018\u0010_\u001a\u00020;2\u0006\u0010]\u001a\u00020^2\b\u0010`\u001a\u0004\u0018\u00010\u0007J\u000e\u0010a\u001a\u00020;2\u0006\u0010b\u001a\u00020^J\u001e\u0010c\u001a\u00020;2\b\u0010U\u001a\u0004\u0018\u00010 2\n\b\u0001\u0010O\u001a\u0004\u0018\u00010PH$R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0019\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00070\u0006\u00a2\u0006\n\n\u0002\u0010\n\u001a\u0004\b\b\u0010\tR\u001c\u0010\u000b\u001a\u0004\u0018\u00010\fX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\r\u0010\u000e\"\u0004\b\u000f\u0010\u0010R\u001c\u0010\u0011\u001a\u0004\u0018\u00010\u0012X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\u0014\"\u0004\b\u0015\u0010\u0016R\u000e\u0010\u0017\u001a\u00020\u0018X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001c\u0010\u0019\u001a\u0004\u0018\u00010\u001aX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001b\u0010\u001c\"\u0004\b\u001d\u0010\u001eR\u001a\u0010\u001f\u001a\u00020 X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b!\u0010\"\"\u0004\b#\u0010$R\u001c\u0010%\u001a\u0004\u0018\u00010&X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b'\u0010(\"\u0004\b)\u0010*R\u001a\u0010+\u001a\u00020,X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b-\u0010.\"\u0004\b/\u00100R\u001a\u00101\u001a\u000202X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b3\u00104\"\u0004\b5\u00106\u00a8\u0006e", d2 = {"Lcom/evravio/qr/ewmkszs/dialog/BaseDialogFragment;", "Landroidx/fragment/app/DialogFragment;", "()V", "DIALOG_LOCK", "", "activityClassName", "", "", "getActivityClassName", "()[Ljava/lang/String;", "[Ljava/lang/String;", "dm", "Landroid/util/DisplayMetrics;", "getDm", "()Landroid/util/DisplayMetrics;", "setDm", "(Landroid/util/DisplayMetrics;)V", "fragmentMgr", "Ljava/lang/Object;", "getFragmentMgr", "()Ljava/lang/Object;", "setFragmentMgr", "(Ljava/lang/Object;)V", "isShown", "", "mDialogListener", "Lcom/evravio/qr/ewmkszs/dialog/BaseDialogFragment$DialogListener;", "getMDialogListener", "()Lcom/evravio/qr/ewmkszs/dialog/BaseDialogFragment$DialogListener;", "setMDialogListener", "(Lcom/evravio/qr/ewmkszs/dialog/BaseDialogFragment$DialogListener;)V", "mRootView", "Landroid/view/View;", "getMRootView", "()Landroid/view/View;", "setMRootView", "(Landroid/view/View;)V", "noteStateNotSavedMethod", "Ljava/lang/reflect/Method;", "getNoteStateNotSavedMethod", "()Ljava/lang/reflect/Method;", "setNoteStateNotSavedMethod", "(Ljava/lang/reflect/Method;)V", "width", "", "getWidth", "()I", "setWidth", "(I)V", "widthScale", "", "getWidthScale", "()F", "setWidthScale", "(F)V", "animIn", "animOut", "dimAmountIsZero", "dismiss", "", "dismissDialog", "getDeclaredMethod", "object", "methodName", "parameterTypes", "Ljava/lang/Class;", "(Ljava/lang/Object;Ljava/lang/String;[Ljava/lang/Class;)Ljava/lang/reflect/Method;", "getGravity", "getLayoutId", "getX", "getY", "hasTitle", "invokeFragmentManagerNoteStateNotSaved", "isCancelable", "onCreateView", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onSaveInstanceState", "outState", "onStart", "onViewCreated", "view", "prepareField", "Ljava/lang/reflect/Field;", "c", "fieldName", "setOnDialogListener", "listener", "show", "manager", "Landroidx/fragment/app/FragmentManager;", "showAllowingStateLoss", "tag", "showDialog", "fragmentManager", "viewCreated", "DialogListener", "app_huaweisdeRelease"}, k = 1, mv = {1, 6, 0}, xi = 48)
public abstract class BaseDialogFragment extends DialogFragment {
    public boolean isShown;
    @Nullable
    public DialogListener mDialogListener;
    @Nullable
    public DisplayMetrics dm;
    @Nullable
    public Object fragmentMgr;
    @Nullable
    public Method noteStateNotSavedMethod;
    public View mRootView;
    public float widthScale = 1.0F;
    public int width;
    @NotNull
    public final Object DIALOG_LOCK = new Object();
    @NotNull
    public final String[] activityClassName = { "Activity", "FragmentActivity" };
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public abstract boolean hasTitle();

    public abstract void viewCreated(@Nullable View view, @Nullable Bundle savedInstanceState);

    public abstract boolean dimAmountIsZero();

    public abstract int getGravity();

    public abstract float getWidthScale();

    public abstract int getLayoutId();

    public abstract int getAnimIn();

    public abstract int getAnimOut();

    public abstract int getX();

    public abstract int getY();

    public abstract void dismissDialog();

    @Override
    public abstract boolean isCancelable();

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewCreated(view, savedInstanceState);
        this.setMRootView(view);
        if (this.getAnimIn() != 0) {
            this.getMRootView().startAnimation(AnimationUtils.loadAnimation(this.getActivity(), this.getAnimIn()));
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.getDialog() != null) {
            Dialog dialog = this.getDialog();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
                this.widthScale = this.getWidthScale();
                // A scale of 0 means the dialog wraps its content
                this.width = this.widthScale == 0.0F ? WindowManager.LayoutParams.WRAP_CONTENT : (int)(this.dm.widthPixels * this.widthScale);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = this.width;
                window.setAttributes(attributes);
            }
        }

    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (!this.hasTitle() && this.getDialog() != null) {
            Dialog dialog = this.getDialog();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // onStart sizes the dialog from these, with or without a title
        Activity activity = this.getActivity();
        this.dm = activity.getResources().getDisplayMetrics();

        if (this.getLayoutId() == 0) {
            throw new RuntimeException("\u9700\u8981\u8bbe\u7f6e\u5e03\u5c40\u6587\u4ef6");
        } else {
            return inflater.inflate(this.getLayoutId(), container, false);
        }
    }

    public final void show(@NotNull FragmentManager manager) {
        this.setCancelable(this.isCancelable());
        synchronized (this.DIALOG_LOCK) {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            if (!this.isShown) {
                try {
                    if (this.isAdded()) {
                        this.dismiss();
                    }

                    if (this.isAdded()) {
                        return;
                    }

                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.add(this, "BaseDialogFragment");
                    transaction.commitAllowingStateLoss();
                    this.isShown = true;
                } catch (Exception e) {
                    this.isShown = false;
                }
            }
        }
    }

    // Marks the dialog as shown through reflection so it can be committed after state loss
    public final void showAllowingStateLoss(@NotNull FragmentManager manager, @Nullable String tag) {
        try {
            Field dismissedField = DialogFragment.class.getDeclaredField("mDismissed");
            dismissedField.setAccessible(true);
            dismissedField.set(this, Boolean.valueOf(false));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        try {
            Field shownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMeField.setAccessible(true);
            shownByMeField.set(this, Boolean.valueOf(true));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        FragmentTransaction transaction = manager.beginTransaction();
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.show(fragment);
        } else {
            transaction.add(this, tag);
        }

        transaction.commitAllowingStateLoss();
    }

    public final void showDialog(@NotNull FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(this.getTag());
        if (fragment != null) {
            transaction.remove(fragment);
        }

        transaction.addToBackStack(null);
        this.show(fragmentManager);
    }

    @Override
    public void dismiss() {
        synchronized (this.DIALOG_LOCK) {
            boolean failed = false;

            try {
                super.dismissAllowingStateLoss();
            } catch (Exception e) {
                failed = true;
            }

            this.isShown = failed;
        }
    }

    // Back and a touch outside close the dialog without dismiss(): it may be shown again all the same
    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        super.onDismiss(dialog);
        this.isShown = false;
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Nullable
    public View findCachedView(int id) {
        View cachedView = this.viewCache.get(id);
        if (cachedView == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            } else {
                cachedView = root.findViewById(id);
                if (cachedView == null) {
                    return null;
                } else {
                    this.viewCache.put(id, cachedView);
                    return cachedView;
                }
            }
        } else {
            return cachedView;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        this.invokeFragmentManagerNoteStateNotSaved();
    }

    // Calls noteStateNotSaved on the host's fragment controller through reflection
    public void invokeFragmentManagerNoteStateNotSaved() {
        try {
            if (this.noteStateNotSavedMethod != null && this.fragmentMgr != null) {
                Method method = this.noteStateNotSavedMethod;
                method.invoke(this.fragmentMgr);
            } else {
                // The fragment controller is a field of the host activity's FragmentActivity class
                Class<?> clazz = this.getActivity().getClass();

                do {
                    clazz = clazz.getSuperclass();
                } while(!Intrinsics.areEqual(this.activityClassName[0], clazz.getSimpleName()) && !Intrinsics.areEqual(this.activityClassName[1], clazz.getSimpleName()));

                Field field = this.prepareField(clazz, "mFragments");
                if (field != null) {
                    Object manager = field.get(this.getActivity());
                    this.fragmentMgr = manager;
                    this.noteStateNotSavedMethod = manager == null ? null : this.getDeclaredMethod(manager, "noteStateNotSaved", new Class[0]);
                    if (this.noteStateNotSavedMethod != null) {
                        Method method = this.noteStateNotSavedMethod;
                        method.invoke(this.fragmentMgr);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            ;
        }

    }

    @NotNull
    public Field prepareField(@NotNull Class<?> c, @NotNull String fieldName) throws NoSuchFieldException {
        Field declaredField;
        try {
            declaredField = c.getDeclaredField(fieldName);
            declaredField.setAccessible(true);
        } finally {
            c.getSuperclass();
        }
        return declaredField;
    }

    // Looks the method up on the object's class and its superclasses
    @Nullable
    public Method getDeclaredMethod(@NotNull Object object, @NotNull String methodName, @NotNull Class<?>... parameterTypes) {
        Class<?> clazz = object.getClass();
        while (!Intrinsics.areEqual(clazz, Object.class)) {
            try {
                return clazz.getDeclaredMethod(methodName, Arrays.copyOf(parameterTypes, parameterTypes.length));
            } catch (Exception e) {
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    @Nullable
    public final DisplayMetrics getDm() {
        return this.dm;
    }

    public final void setDm(@Nullable DisplayMetrics displayMetrics) {
        this.dm = displayMetrics;
    }

    @Nullable
    public final Object getFragmentMgr() {
        return this.fragmentMgr;
    }

    public final void setFragmentMgr(@Nullable Object object) {
        this.fragmentMgr = object;
    }

    public final void setOnDialogListener(@Nullable DialogListener listener) {
        this.mDialogListener = listener;
    }

    @Nullable
    public final DialogListener getMDialogListener() {
        return this.mDialogListener;
    }

    public final void setMDialogListener(@Nullable DialogListener mDialogListener) {
        this.mDialogListener = mDialogListener;
    }

    @NotNull
    public final View getMRootView() {
        return this.mRootView;
    }

    public final void setMRootView(@NotNull View view) {
        this.mRootView = view;
    }

    @Nullable
    public final Method getNoteStateNotSavedMethod() {
        return this.noteStateNotSavedMethod;
    }

    public final void setNoteStateNotSavedMethod(@Nullable Method method) {
        this.noteStateNotSavedMethod = method;
    }

    public final int getWidth() {
        return this.width;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final float getCurrentWidthScale() {
        return this.widthScale;
    }

    public final void setWidthScale(float widthScale) {
        this.widthScale = widthScale;
    }

    @NotNull
    public final String[] getActivityClassName() {
        return this.activityClassName;
    }

    public BaseDialogFragment() {
    }

    public interface DialogListener {
        void onAction();

        void onInput(@NotNull String... args);

        void onCancel();

        void onConfirm();
    }
}
