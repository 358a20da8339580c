package app.button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.dalmero.redheartkeyboard.heartkeyboard.R;

import h5.ca;

import java.util.WeakHashMap;

import p0.r_2;
import p0.x_2;

import p6.f_2;
import p6.i;
import p6.l_2;

/**
 * MaterialButtonHelper builds and updates the background of a MaterialButton: shape appearance,
 * background tint, stroke, ripple color and insets.
 */
public final class MaterialButtonHelper {
  public final MaterialButton button;

  public i shapeModel;

  public int insetLeft;
  public int insetRight;
  public int insetTop;
  public int insetBottom;
  public int cornerSize;
  public int strokeWidth;
  public PorterDuff.Mode tintMode;
  public ColorStateList backgroundTintList;
  public ColorStateList strokeColor;
  public ColorStateList rippleColor;

  public f_2 rippleMask;

  public RippleDrawable rippleDrawable;
  public boolean useSurfaceColor = false;
  public boolean initialized = false;
  public boolean checkable = false;

  public int elevation;
  public boolean pendingUpdate;

  public MaterialButtonHelper(MaterialButton button,
                       i shapeAppearanceModel) {
    this.button = button;
    this.shapeModel = shapeAppearanceModel;
  }

  /** Sets the ShapeAppearanceModel to be used as the button's shape. */
  public final void setShapeAppearanceModel(i shapeAppearanceModel) {
    this.shapeModel = shapeAppearanceModel;

    // Each lookup yields null until rebuildBackground has assigned rippleDrawable, so every layer
    // is checked before it is updated.
    if (getShapeDrawable(false) != null) {
      getShapeDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
    }
    if (getShapeDrawable(true) != null) {
      getShapeDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
    }
    if (getInnerShape() != null) {
      getInnerShape().setShapeAppearanceModel(shapeAppearanceModel);
    }
  }

  /**
   * Changing the vertical insets shifts padding by the same amount so the content keeps its place.
   * For example, padding top 12 with old inset 6 and new inset 10 gives padding top 16.
   */
  public final void updateInsets(int top, int bottom) {
    WeakHashMap<View, x_2> viewMap = r_2.a;
    int paddingStart = r_2.d_2.f(button);
    int paddingTop = button.getPaddingTop();
    int paddingEnd = r_2.d_2.e(button);
    int paddingBottom = button.getPaddingBottom();
    int oldInsetTop = insetTop;
    int oldInsetBottom = insetBottom;
    insetBottom = bottom;
    insetTop = top;
    // The background is rebuilt with the new insets only before initialization; afterwards only
    // the padding moves.
    if (!initialized) {
      rebuildBackground();
    }
    r_2.d_2.k(button, paddingStart, paddingTop + top - oldInsetTop, paddingEnd, paddingBottom + bottom - oldInsetBottom);
  }

  public final void rebuildBackground() {
      f_2 backgroundDrawable = new f_2(shapeModel);
      backgroundDrawable.l(button.getContext());
      h0.a_2.b_2.h(backgroundDrawable, backgroundTintList);

      PorterDuff.Mode currentBackgroundTintMode = this.tintMode;
      if (currentBackgroundTintMode != null) {
          h0.a_2.b_2.i(backgroundDrawable, currentBackgroundTintMode);
      }
      // The background layer carries the stroke in strokeColor.
      backgroundDrawable.q(strokeWidth, strokeColor);

      f_2 foregroundDrawable = new f_2(shapeModel);
      foregroundDrawable.setTint(Color.TRANSPARENT);
      int backgroundColor =
              useSurfaceColor ? ca.c(button, R.attr.colorSurface) : Color.TRANSPARENT;
      // The foreground fill stays transparent; its stroke uses the surface color only when
      // useSurfaceColor is set.
      foregroundDrawable.p(strokeWidth, backgroundColor);

      rippleMask = new f_2(shapeModel);
      // The mask is opaque white, so the ripple is limited to the button's shape rather than its
      // rectangle.
      h0.a_2.b_2.g(rippleMask, Color.WHITE);
      ColorStateList rippleColorStateList = n6.a_2.b(rippleColor);
      // Layer 0 is the foreground, layer 1 the background shape.
      LayerDrawable layers = new LayerDrawable(new Drawable[]{foregroundDrawable, backgroundDrawable});
      // The insets wrap both layers, so the visible shape sits inside the view bounds by
      // insetLeft, insetTop, insetRight and insetBottom.
      InsetDrawable insetDrawable = new InsetDrawable(layers, insetLeft, insetTop, insetRight, insetBottom);
      button.setInternalBackground(
              rippleDrawable = new RippleDrawable(rippleColorStateList, insetDrawable, rippleMask));
      // This must run after rippleDrawable is assigned above, because getShapeDrawable reads
      // through that field and returns null before then.
      f_2 shapeDrawable = getShapeDrawable(false);
      if (shapeDrawable != null) {
          shapeDrawable.m(elevation);
      }
  }

  public final void updateTintAndStroke() {
    f_2 backgroundDrawable = getShapeDrawable(false);
    f_2 foregroundDrawable = getShapeDrawable(true);
    // The foreground stroke is updated only when the background layer exists as well.
    if (backgroundDrawable != null) {
      backgroundDrawable.q(strokeWidth, strokeColor);
      if (foregroundDrawable != null) {
        foregroundDrawable.p(strokeWidth,
            useSurfaceColor ? ca.c(button, R.attr.colorSurface) : Color.TRANSPARENT);
      }
    }
  }

  /**
   * Returns layer 2 when the ripple has more than two layers, otherwise layer 1, and null with
   * fewer than two.
   */
  public final l_2 getInnerShape() {
    if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
      return (l_2)
          (rippleDrawable.getNumberOfLayers() > 2
              ? rippleDrawable.getDrawable(2)
              : rippleDrawable.getDrawable(1));
    }
    return null;
  }

  /**
   * Depends on the layout built by rebuildBackground: layer 0 must be an InsetDrawable around a
   * two-layer LayerDrawable. Any other arrangement fails the casts with ClassCastException.
   */
  public final f_2 getShapeDrawable(boolean forForeground) {
    if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 0) {
      return null;
    }
    return (f_2) ((LayerDrawable) ((InsetDrawable) rippleDrawable.getDrawable(0)).getDrawable())
            .getDrawable(!forForeground ? 1 : 0);
  }
}
