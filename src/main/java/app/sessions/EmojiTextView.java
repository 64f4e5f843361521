package app.sessions;

import android.annotation.SuppressLint;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.ColorUtils;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiSpan;

import java.util.Locale;
import java.util.Objects;

/**
 * Single-line text view that sizes its text to the layout constraints. Missing glyphs or invalid
 * text are drawn as a crossed box.
 */
public final class EmojiTextView extends View {
	
	// paints used
	private Paint textPaint;
	private Paint backgroundPaint;
	private Paint squarePaint;
	private Paint linePaint;
	
	private String text;
	private EmojiSpan emojiSpan;
	private Bitmap cachedBitmap;
	private Rect srcRect;
	private RectF dstRect;
	private boolean cacheDirty;
	private boolean autoShrink;
	private boolean wrapHeight;
	private boolean valid;
	private boolean fallbackEnabled;
	private float textSize;
	
	// drawing helpers to calculate text position
	private int textX, topLine, baseline, bottomLine;
	
	private int viewWidth;
	private int viewHeight;
	
	/*
	 * Renders text wider than 256 px once into a bitmap. The bitmap is only
	 * kept when drawing with a stroke leaves it unchanged, which is the case
	 * for bitmap glyphs such as colour emoji.
	 */
	@SuppressLint("WrongThread")
	private void buildCache() {
		// Any old bitmap is dropped; it stays null unless every check below passes.
		cachedBitmap = null;
		// && binds tighter than ||, so an emoji span skips the glyph, validity and width checks.
		if(this.emojiSpan != null || (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || this.textPaint.hasGlyph(this.text)) && this.valid == true && this.textPaint.measureText(this.text) > 0) {
			float widthF = this.textPaint.measureText(this.text);
			if(this.emojiSpan != null) {
				// The width of an emoji comes from its span, not from the plain text measure.
				widthF = this.emojiSpan.getSize(this.textPaint, this.text, 0, this.text.length(), this.textPaint.getFontMetricsInt());
			}
			if(widthF > 256) {
				float textSize = this.textPaint.getTextSize();
				// Scales the text so its width comes out near 256 px. For example, 512 px wide at
				// size 80 becomes size 40, about 256 px wide. onDraw stretches the bitmap back
				// into dstRect.
				this.textPaint.setTextSize(textSize * 256 / widthF);
				final Paint.FontMetrics fm = this.textPaint.getFontMetrics();
				int width = (int) this.textPaint.measureText(this.text);
				if(this.emojiSpan != null) {
					width = this.emojiSpan.getSize(this.textPaint, this.text, 0, this.text.length(), this.textPaint.getFontMetricsInt());
				}
				final int height = (int)(-fm.top + fm.bottom);
				Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				Bitmap bmp2 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				final Canvas renderCanvas = new Canvas(bmp);
				if(this.emojiSpan != null) {
					this.emojiSpan.draw(renderCanvas, this.text, 0, this.text.length(), 0f, 0, (int) -fm.top, (int)(-fm.top + fm.descent), this.textPaint);
				} else {
					renderCanvas.drawText(this.text, 0, -fm.top, this.textPaint);
				}
				// bmp2 is still blank, so a mismatch means the fill pass drew something. Text that
				// draws nothing is never cached.
				if(bmp.sameAs(bmp2) == false) {
					// bmp2 keeps the fill pass for the comparison below.
					bmp2 = bmp.copy(Bitmap.Config.ARGB_8888, false);
					renderCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
					this.textPaint.setStyle(Paint.Style.STROKE);
					if(this.emojiSpan != null) {
						this.emojiSpan.draw(renderCanvas, this.text, 0, this.text.length(), 0f, 0, (int) -fm.top, (int)(-fm.top + fm.descent), this.textPaint);
					} else {
						renderCanvas.drawText(this.text, 0, -fm.top, this.textPaint);
					}
					// Matching the fill pass means the stroke changed nothing. Bitmap glyphs behave
					// this way, and only then is the bitmap kept.
					if(bmp.sameAs(bmp2)) {
						// Redraw with fill on a cleared canvas, so the stroke pass isn't drawn twice.
						renderCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						this.textPaint.setStyle(Paint.Style.FILL);
						if(this.emojiSpan != null) {
							this.emojiSpan.draw(renderCanvas, this.text, 0, this.text.length(), 0f, 0, (int) -fm.top, (int)(-fm.top + fm.descent), this.textPaint);
						} else {
							renderCanvas.drawText(this.text, 0, -fm.top, this.textPaint);
						}
						this.cachedBitmap = bmp;
						this.srcRect.set(0, 0, this.cachedBitmap.getWidth(), this.cachedBitmap.getHeight());
					} else {
						// A stroke changed the pixels, so no bitmap is kept. The paint goes back
						// to fill for direct drawing.
						this.textPaint.setStyle(Paint.Style.FILL);
					}
				}
				// Restores the size set in onMeasure, since onDraw draws uncached text with this
				// same paint.
				this.textPaint.setTextSize(textSize);
			}
		}
		// This is cleared even when no bitmap was kept, so the test isn't rerun every frame. Only
		// changes to text, size, colour, typeface or locale set it again.
		this.cacheDirty = false;
	}
	
	public EmojiTextView(android.content.Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.textPaint = new Paint();
		this.srcRect = new Rect();
		this.dstRect = new RectF();
		final int[] themeAttrs = { android.R.attr.textColorPrimary };
		final TypedArray array = context.getTheme().obtainStyledAttributes(themeAttrs);
		// Falls back to opaque red when the theme gives no primary text colour.
		this.textPaint.setColor(array.getColor(0, 0xffff0000));
		array.recycle();
		this.textPaint.setStyle(Paint.Style.FILL);
		this.textPaint.setTypeface(Typeface.DEFAULT);
		this.textPaint.setAntiAlias(true);
		this.textPaint.setFilterBitmap(true);
		this.text = "";
		this.textX = 0;
		this.topLine = 0;
		this.baseline = 0;
		this.bottomLine = 0;
		this.viewWidth = 0;
		this.viewHeight = 0;
		this.emojiSpan = null;
		this.cachedBitmap = null;
		this.cacheDirty = true;
		this.autoShrink = false;
		this.wrapHeight = false;
		this.backgroundPaint = null;
		this.squarePaint = null;
		this.linePaint = null;
		this.valid = true;
		this.fallbackEnabled = true;
	}
	
	/**
	 * Marks the text as valid or not. Invalid text is drawn as a crossed-out
	 * placeholder box while the fallback is enabled.
	 *
	 * @param valid false to draw the text as invalid
	 */
	public final void setValid(boolean valid) {
		this.valid = valid;
	}
	
	/**
	 * Sets the text to display, while clearing any old cache.
	 * 
	 * @param newText to show
	 */
	public final void setText(final String newText) {
		// Only a real change marks the cache dirty; emoji detection below runs every time.
		if(this.text.equals(newText) == false) {
			this.cacheDirty = true;
		}
		this.text = newText;
		this.emojiSpan = null;
		try {
			// EmojiCompat throws IllegalStateException when not initialised or loaded. The text is
			// then drawn plainly.
			final CharSequence charSeq = EmojiCompat.get().process(newText);
			if(charSeq instanceof Spannable) {
				final EmojiSpan[] spans = ((Spannable)charSeq).getSpans(0, newText.length(), EmojiSpan.class);
				// Only a single emoji span is used. Text with no span or with several is drawn as
				// plain text.
				if(spans.length == 1) {
					this.emojiSpan = spans[0];
				}
			}
		} catch(IllegalStateException ignored) {}
		// The text changes the measured size and the line positions.
		this.requestLayout();
	}
	
	/**
	 * Shows or hides visual guidelines, displayed as red lines.
	 * 
	 * @param visible to set to true if the lines should draw when rendering
	 */
	public final void setGuidelinesVisible(final boolean visible) {
		this.linePaint = (!visible) ? null : this.linePaint == null ? new Paint() : this.linePaint;
		if(visible == true) {
			this.linePaint.setColor(0xffff0000);
		}
	}
	
	/**
	 * Sets whether to draw a placeholder box instead of the text when the
	 * typeface has no glyph for the text or the text is marked invalid.
	 * 
	 * @param enabled to show the placeholder box; true by default
	 */
	public final void setFallbackEnabled(final boolean enabled) {
		this.fallbackEnabled = enabled;
		requestLayout();
	}
	
	/**
	 * Sets the typeface and locale while retaining all other settings.
	 * 
	 * @param typeface    to set
	 * @param locale to set
	 */
	public final void setTypefaceAndLocale(final Typeface typeface, final Locale locale) {
		// Compared before the paint is updated, so unchanged values keep the cache.
		if(Objects.equals(this.textPaint.getTypeface(), typeface) == false || Objects.equals(this.textPaint.getTextLocale(), locale) == false) {
			this.cacheDirty = true;
			invalidate();
		}
		this.textPaint.setTypeface(typeface);
		this.textPaint.setTextLocale(locale);
		this.requestLayout();
	}
	
	/**
	 * Sets whether the wrapped height is measured after auto shrinking
	 * instead of before it.
	 * 
	 * @param wrapHeight to measure after shrinking; false by default
	 */
	public final void setWrapHeight(boolean wrapHeight) {
		this.wrapHeight = wrapHeight;
		requestLayout();
	}
	
	/**
	 * Sets whether to auto shrink the font size to fill the largest 
	 * bounds possible without overflowing horizontally.
	 * 
	 * @param autoShrink to auto shrink; false by default
	 */
	public final void setAutoShrink(boolean autoShrink) {
		this.autoShrink = autoShrink;
		requestLayout();
	}
	
	/**
	 * Gets the text set with {@link #setText(String)}.
	 * 
	 * @return current text
	 */
	public final String getText() {
		return this.text;
	}
	
	/**
	 * Draws the text and other things, such as background and visual aids.
	 * 
	 * @param canvas to draw to
	 */
	@Override
	protected final void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		// ===== draw background =====
		if(this.backgroundPaint != null) {
			canvas.drawPaint(this.backgroundPaint);
		}
		// ===== draw repeating squares =====
		if(this.squarePaint != null) {
			// checkerboard, 12 squares tall, centred horizontally
			final int rows = 12;
			// Each square is viewHeight / 12 wide, so viewWidth * 6 / viewHeight squares fit on
			// each side of centre. For example, 300 by 120 gives columns -15 to 14.
			final int firstColumn = (int)Math.floor(-viewWidth * 6.0 / viewHeight);
			final int endColumn = (int)Math.ceil(viewWidth * 6.0 / viewHeight);
			for(int i = firstColumn; i < endColumn; i += 1) {
				for(int n = 0; n < rows; n += 1) {
					// Java's % keeps the sign, so -1 % 2 is -1. Odd sums never equal 0, and the
					// pattern keeps alternating left of centre.
					if((i + n) % 2 == 0) {
						canvas.drawRect(viewWidth / 2 + viewHeight * i / rows, viewHeight * n / rows, viewWidth / 2 + viewHeight * (i + 1) / rows, viewHeight * (n + 1) / rows, this.squarePaint);
					}
				}
			}
		}
		// ===== draw lines =====
		if(this.linePaint != null) {
			canvas.drawLine(0, topLine, viewWidth, topLine, this.linePaint);
			canvas.drawLine(0, baseline, viewWidth, baseline, this.linePaint);
			canvas.drawLine(0, bottomLine, viewWidth, bottomLine, this.linePaint);
			// The vertical guides mark the text's left edge and its mirror, and appear only when
			// real text is drawn.
			if(((Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || this.textPaint.hasGlyph(this.text)) && this.valid == true || this.fallbackEnabled == false) {
				canvas.drawLine(textX, 0, textX, viewHeight, this.linePaint);
				canvas.drawLine(viewWidth - textX, 0, viewWidth - textX, viewHeight, this.linePaint);
			}
		}
		// ===== draw text =====
		if(this.text.length() > 0) {
			if(this.emojiSpan != null) {
				// draw emoji text
				if(this.cacheDirty) {
					this.buildCache();
				}
				// The bitmap was rendered at a reduced size and is scaled back up here.
				if(this.cachedBitmap != null) {
					// bitmap cached
					canvas.drawBitmap(this.cachedBitmap, this.srcRect, this.dstRect, this.textPaint);
				} else {
					// bitmap isn't cached
					this.emojiSpan.draw(canvas, this.text, 0, this.text.length(), textX, topLine, baseline, bottomLine, this.textPaint);
				}
			} else if(((Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || this.textPaint.hasGlyph(this.text)) && this.valid == true || this.fallbackEnabled == false) {
				// draw ordinary text
				if(this.cacheDirty) {
					this.buildCache();
				}
				if(this.cachedBitmap != null) {
					// draw cached bitmap
					canvas.drawBitmap(this.cachedBitmap, this.srcRect, this.dstRect, this.textPaint);
				} else {
					// no cached bitmap; render anyway
					canvas.drawText(this.text, textX, baseline, this.textPaint);
				}
			} else {
				// draw place holder glyph
				float cornerLength = (bottomLine - topLine) * 0.1f;
				// The box is 80% of the ascent-to-descent height wide and runs from 10% to 90% of
				// it. For example, 50 px gives a 40 px square from topLine + 5 to topLine + 45.
				float centerGlyphLength = (bottomLine - topLine) * 0.8f;
				float glyphBottom = (bottomLine - topLine) * 0.9f;
				// left edge
				canvas.drawLine(
					viewWidth / 2 - centerGlyphLength / 2f, topLine + cornerLength, 
					viewWidth / 2 - centerGlyphLength / 2f, topLine + glyphBottom, 
					this.textPaint
				);
				// top edge
				canvas.drawLine(
					viewWidth / 2 - centerGlyphLength / 2f, topLine + cornerLength, 
					viewWidth / 2 + centerGlyphLength / 2f, topLine + cornerLength, 
					this.textPaint
				);
				// right edge
				canvas.drawLine(
					viewWidth / 2 + centerGlyphLength / 2f, topLine + cornerLength, 
					viewWidth / 2 + centerGlyphLength / 2f, topLine + glyphBottom, 
					this.textPaint
				);
				// bottom edge
				canvas.drawLine(
					viewWidth / 2 - centerGlyphLength / 2f, topLine + glyphBottom, 
					viewWidth / 2 + centerGlyphLength / 2f, topLine + glyphBottom, 
					this.textPaint
				);
				// Before API 23 only the invalid slash can appear. A missing glyph on invalid text
				// draws both slashes as an X.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && this.textPaint.hasGlyph(this.text) == false) {
					// typeface has no glyph for the text; draw a slash
					canvas.drawLine(
						viewWidth / 2 - centerGlyphLength / 2f, topLine + cornerLength, 
						viewWidth / 2 + centerGlyphLength / 2f, topLine + glyphBottom, 
						this.textPaint
					);
				}
				if(this.valid == false) {
					// text isn't valid; draw a slash
					canvas.drawLine(
						viewWidth / 2 + centerGlyphLength / 2f, topLine + cornerLength, 
						viewWidth / 2 - centerGlyphLength / 2f, topLine + glyphBottom, 
						this.textPaint
					);
				}
			}
		}
	}
	
	/**
	 * Picks the text size and the view size while obeying the constraints.
	 * 
	 * @param widthMeasureSpec  provided by layout manager
	 * @param heightMeasureSpec provided by layout manager
	 */
	@Override
	public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// textSize stays 0 until setTextSize is called. The bisection works between 0 and this
		// upper bound.
		float textSizePx = this.textSize;
		float textSizeMin = 0.0f;
		int lineHeight = 0;
		this.textPaint.setTextSize(textSizePx);
		// This is the same test onDraw uses to choose between real text and the placeholder box.
		final boolean isGlyphRenderable = ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || this.textPaint.hasGlyph(this.text)) && this.valid == true || this.fallbackEnabled == false;
		// bisect the text size until the line height stops changing
		while(true) {
			this.textPaint.setTextSize((textSizePx + textSizeMin) / 2.0f);
			Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
			final Paint.FontMetricsInt fontMetricsInt = this.textPaint.getFontMetricsInt();
			final int newLineHeight = (int)(-fontMetrics.top + fontMetrics.bottom);
			// no positive line height at this size; move the upper bound down. Once the bound is 0,
			// a font that gives no height at any size settles at a height of 0.
			if(newLineHeight <= 0 && textSizePx > 0) {
				textSizePx = (textSizePx + textSizeMin) / 2.0f;
				continue;
			}
			// height still changing; move the lower bound up
			if(newLineHeight != lineHeight) {
				textSizeMin = (textSizePx + textSizeMin) / 2.0f;
				lineHeight = newLineHeight;
				continue;
			} else {
				// The same integer height came out twice in a row, so the size is settled. From
				// here on, lineHeight includes vertical padding.
				lineHeight = newLineHeight + (this.getPaddingTop() + this.getPaddingBottom());
			}
			// The placeholder box is as wide as the font's ascent-to-descent height.
			int textWidth = (int)(isGlyphRenderable ? this.textPaint.measureText(this.text) : fontMetrics.descent - fontMetrics.ascent) + this.getPaddingLeft() + this.getPaddingRight();
			if(this.emojiSpan != null) {
				textWidth = this.emojiSpan.getSize(this.textPaint, this.text, 0, this.text.length(), fontMetricsInt) + this.getPaddingLeft() + this.getPaddingRight();
			}
			// EXACTLY keeps the given width. AT_MOST only ever narrows to the text width, and
			// UNSPECIFIED always takes it.
			if(widthMode != MeasureSpec.EXACTLY && (widthMode == MeasureSpec.UNSPECIFIED || widthSize > textWidth)) {
				widthSize = textWidth;
			}
			if(this.wrapHeight == false && heightMode != MeasureSpec.EXACTLY && (heightMode == MeasureSpec.UNSPECIFIED || heightSize > lineHeight)) {
				heightSize = lineHeight;
			}
			// auto shorten text size
			if(this.autoShrink && textWidth > widthSize) {
				// Scales the settled size by available over content width, both inside the padding.
				// For example, size 40 with 200 px of content and 150 px inside the padding gives 30.
				textSizePx = (textSizePx + textSizeMin) / 2.0f * (widthSize - this.getPaddingLeft() - this.getPaddingRight()) / (textWidth - this.getPaddingLeft() - this.getPaddingRight());
				this.textPaint.setTextSize(textSizePx);
				fontMetrics = this.textPaint.getFontMetrics();
				final Paint.FontMetricsInt shrunkMetricsInt = this.textPaint.getFontMetricsInt();
				textWidth = (int)(isGlyphRenderable ? this.textPaint.measureText(this.text) : fontMetrics.descent - fontMetrics.ascent) + this.getPaddingLeft() + this.getPaddingRight();
				if(this.emojiSpan != null) {
					textWidth = this.emojiSpan.getSize(this.textPaint, this.text, 0, this.text.length(), shrunkMetricsInt) + this.getPaddingLeft() + this.getPaddingRight();
				}
				// lineHeight now reflects the shrunk size, which is what wrapHeight measures
				// against.
				lineHeight = (int)(-fontMetrics.top + fontMetrics.bottom) + (this.getPaddingTop() + this.getPaddingBottom());
			}
			// adjust height if snug
			if(this.wrapHeight && heightMode != MeasureSpec.EXACTLY && (heightMode == MeasureSpec.UNSPECIFIED || heightSize > lineHeight)) {
				heightSize = lineHeight;
			}
			// calculate text bounds
			textX = (widthSize - textWidth) / 2 + this.getPaddingLeft();
			// Integer division happens before the float conversion, so half pixels are dropped.
			final float lineY = (heightSize - lineHeight) / 2;
			// topLine sits at the ascent and bottomLine at the descent relative to the baseline.
			topLine = (int)(lineY - fontMetrics.top + fontMetrics.ascent) + this.getPaddingTop();
			baseline = (int)(lineY - fontMetrics.top) + this.getPaddingTop();
			bottomLine = (int)(lineY - fontMetrics.top + fontMetrics.descent) + this.getPaddingTop();
			this.viewWidth = widthSize;
			this.viewHeight = heightSize;
			// The cached bitmap is stretched into this rect, from textX to its mirror on the
			// right, between top and bottom padding.
			this.dstRect.set(textX, this.getPaddingTop(), this.viewWidth - textX + this.getPaddingLeft() - this.getPaddingRight(), this.viewHeight - this.getPaddingBottom());
			this.setMeasuredDimension(widthSize, heightSize);
			// Measurement is set once the size settles; the loop repeats only through the continue
			// statements.
			break;
		}
	}
	
	/**
	 * Sets the text size, and adjusts the view's layout to compensate.
	 * Allows scaling based on the screen scale.
	 * 
	 * @param textSize size of view's text in scaled pixels
	 */
	public final void setTextSize(final float textSize) {
		// Converts scaled pixels with scaledDensity. For example, 20 sp at 2.0 becomes 40 px.
		if(this.textSize != textSize * this.getContext().getResources().getDisplayMetrics().scaledDensity) {
			this.cacheDirty = true;
		}
		this.textSize = textSize * this.getContext().getResources().getDisplayMetrics().scaledDensity;
		this.requestLayout();
	}
	
	/**
	 * Sets the color since there is no option to set the text color.
	 * 
	 * @param textColor new text color of view
	 */
	public final void setTextColor(final int textColor) {
		if(this.textPaint.getColor() != textColor) {
			this.cacheDirty = true;
		}
		this.textPaint.setColor(textColor);
		if(this.squarePaint != null) {
			// Keeps the grid's alpha and takes the new text colour; >>> 24 reads the alpha without
			// sign extension.
			this.squarePaint.setColor(ColorUtils.setAlphaComponent(textColor, this.squarePaint.getColor() >>> 24));
		}
	}
	
	/**
	 * Fills the view with a solid color; 0 removes the fill.
	 * 
	 * @param color new background color of view
	 */
	@Override
	public final void setBackgroundColor(final int color) {
		// Only 0 removes the fill. super isn't called, so View's own background is untouched.
		this.backgroundPaint = (color == 0) ? null : this.backgroundPaint == null ? new Paint() : this.backgroundPaint;
		if(this.backgroundPaint != null) {
			this.backgroundPaint.setStyle(Paint.Style.FILL);
			this.backgroundPaint.setColor(color);
		}
	}
	
	/**
	 * Draws squares to the screen to use as an opacity reference grid.
	 * 
	 * @param alpha to set the squares to
	 */
	public final void setSquareAlpha(final int alpha) {
		// Alpha 0 removes the grid. Otherwise the squares take the text colour.
		this.squarePaint = (alpha == 0) ? null : this.squarePaint == null ? new Paint() : this.squarePaint;
		if(this.squarePaint != null) {
			this.squarePaint.setStyle(Paint.Style.FILL);
			this.squarePaint.setColor(ColorUtils.setAlphaComponent(this.textPaint.getColor(), alpha));
		}
	}
	
}
