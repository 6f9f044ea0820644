/*
 * Connects the views of the keyboard layout to a KeyboardUtil. bind looks up every view by id,
 * stores five of them in the target's fields and attaches listeners that forward to the target's
 * handlers. Fifteen number keys share one handler and twenty-six letter keys share another, and
 * each receives the tapped Button. The switch, search, backspace, clear, hide and cancel keys call
 * their own no-argument methods, and the list forwards only the tapped row's position. unbind
 * later clears the five fields and leaves the listeners on the views.
 */
package com.valravo.hm.util;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;

/**
 * Generic in T so a subclass of KeyboardUtil can be bound too. It writes the target's protected
 * fields and calls its protected handlers directly, which works because it shares KeyboardUtil's
 * package.
 */
public class KeyboardUtil$$ViewBinder<T extends KeyboardUtil> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run top to bottom and stop at the first id that source lacks, because findRequiredView
   * throws rather than returning null; the quoted description only names the field or method in
   * that error. The listeners capture the final target and finder, so every later click goes to
   * this same target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, and each block finishes attaching its listener
    // before the next lookup overwrites it.
    View view;
    // lvStocks is looked up once and serves both its field and its item listener, so the
    // description names both. The AdapterView cast below holds because castView has already
    // checked that the view is a ListView.
    view = finder.findRequiredView(source, R.id.lvStocks, "field 'lvStocks' and method 'onStockItemClick'");
    // castView fails with the field description if the found view is not the field's type, a
    // ListView here, instead of leaving a wrong type in the field.
    target.lvStocks = finder.castView(view, R.id.lvStocks, "field 'lvStocks'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        // Only the position argument is forwarded. The handler uses it to index the adapter's
        // current rows, so position 0 after filtering is the first match rather than the first
        // stock overall.
        @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          target.onStockItemClick(p2);
        }
      });
    // The search field is both stored and clickable; a tap calls showKeyboard, which brings back
    // the custom keypad.
    view = finder.findRequiredView(source, R.id.edtSearch, "field 'edtSearch' and method 'showKeyboard'");
    target.edtSearch = finder.castView(view, R.id.edtSearch, "field 'edtSearch'");
    // ButterKnife's DebouncingOnClickListener runs doClick only while a flag shared by all such
    // listeners is set. It clears that flag and posts its reset to the view, so a second tap on
    // any debounced key before that post runs is dropped.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // No argument is passed because showKeyboard reads its views and context from the target's
        // own fields.
        @Override public void doClick(View p0) {
          target.showKeyboard();
        }
      });
    // These three containers get no listener. The target only flips their visibility, to swap the
    // letter and number pads and to hide the whole keypad.
    view = finder.findRequiredView(source, R.id.llKeyboardChars, "field 'llKeyboardChars'");
    target.llKeyboardChars = finder.castView(view, R.id.llKeyboardChars, "field 'llKeyboardChars'");
    view = finder.findRequiredView(source, R.id.llKeyboardNums, "field 'llKeyboardNums'");
    target.llKeyboardNums = finder.castView(view, R.id.llKeyboardNums, "field 'llKeyboardNums'");
    view = finder.findRequiredView(source, R.id.llKeyboard, "field 'llKeyboard'");
    target.llKeyboard = finder.castView(view, R.id.llKeyboard, "field 'llKeyboard'");
    // Each number key gets its own listener instance but the same handler. castParam casts the
    // clicked view to Button, the handler's parameter type; the method names and indexes passed
    // with it only label the failure if that cast does not hold.
    view = finder.findRequiredView(source, R.id.btn0, "method 'onNumsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // The handler appends the key's displayed text, so what a key adds to the query comes
          // from its label in the layout, not from its id.
          target.onNumsClick(finder.castParam(p0, "doClick", 0, "onNumsClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btn1, "method 'onNumsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onNumsClick(finder.castParam(p0, "doClick", 0, "onNumsClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btn2, "method 'onNumsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onNumsClick(finder.castParam(p0, "doClick", 0, "onNumsClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btn3, "method 'onNumsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onNumsClick(finder.castParam(p0, "doClick", 0, "onNumsClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btn4, "method 'onNumsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onNumsClick(finder.castParam(p0, "doClick", 0, "onNumsClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btn5, "method 'onNumsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onNumsClick(finder.castParam(p0, "doClick", 0, "onNumsClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btn6, "method 'onNumsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onNumsClick(finder.castParam(p0, "doClick", 0, "onNumsClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btn7, "method 'onNumsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onNumsClick(finder.castParam(p0, "doClick", 0, "onNumsClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btn8, "method 'onNumsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onNumsClick(finder.castParam(p0, "doClick", 0, "onNumsClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btn9, "method 'onNumsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onNumsClick(finder.castParam(p0, "doClick", 0, "onNumsClick", 0));
        }
      });
    // btn600, btn601, btn00, btn002 and btn300 are wired exactly like the single digits, so each
    // press appends that key's whole label in one step.
    view = finder.findRequiredView(source, R.id.btn600, "method 'onNumsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onNumsClick(finder.castParam(p0, "doClick", 0, "onNumsClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btn601, "method 'onNumsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onNumsClick(finder.castParam(p0, "doClick", 0, "onNumsClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btn00, "method 'onNumsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onNumsClick(finder.castParam(p0, "doClick", 0, "onNumsClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btn002, "method 'onNumsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onNumsClick(finder.castParam(p0, "doClick", 0, "onNumsClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btn300, "method 'onNumsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onNumsClick(finder.castParam(p0, "doClick", 0, "onNumsClick", 0));
        }
      });
    // The twenty-six letter keys follow, each bound the same way to onCharsClick, which also
    // appends the clicked key's text and refilters the list.
    view = finder.findRequiredView(source, R.id.btnA, "method 'onCharsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCharsClick(finder.castParam(p0, "doClick", 0, "onCharsClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btnB, "method 'onCharsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCharsClick(finder.castParam(p0, "doClick", 0, "onCharsClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btnC, "method 'onCharsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCharsClick(finder.castParam(p0, "doClick", 0, "onCharsClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btnD, "method 'onCharsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCharsClick(finder.castParam(p0, "doClick", 0, "onCharsClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btnE, "method 'onCharsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCharsClick(finder.castParam(p0, "doClick", 0, "onCharsClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btnF, "method 'onCharsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCharsClick(finder.castParam(p0, "doClick", 0, "onCharsClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btnG, "method 'onCharsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCharsClick(finder.castParam(p0, "doClick", 0, "onCharsClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btnH, "method 'onCharsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCharsClick(finder.castParam(p0, "doClick", 0, "onCharsClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btnI, "method 'onCharsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCharsClick(finder.castParam(p0, "doClick", 0, "onCharsClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btnJ, "method 'onCharsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCharsClick(finder.castParam(p0, "doClick", 0, "onCharsClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btnK, "method 'onCharsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCharsClick(finder.castParam(p0, "doClick", 0, "onCharsClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btnL, "method 'onCharsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCharsClick(finder.castParam(p0, "doClick", 0, "onCharsClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btnM, "method 'onCharsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCharsClick(finder.castParam(p0, "doClick", 0, "onCharsClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btnN, "method 'onCharsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCharsClick(finder.castParam(p0, "doClick", 0, "onCharsClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btnO, "method 'onCharsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCharsClick(finder.castParam(p0, "doClick", 0, "onCharsClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btnP, "method 'onCharsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCharsClick(finder.castParam(p0, "doClick", 0, "onCharsClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btnQ, "method 'onCharsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCharsClick(finder.castParam(p0, "doClick", 0, "onCharsClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btnR, "method 'onCharsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCharsClick(finder.castParam(p0, "doClick", 0, "onCharsClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btnS, "method 'onCharsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCharsClick(finder.castParam(p0, "doClick", 0, "onCharsClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btnT, "method 'onCharsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCharsClick(finder.castParam(p0, "doClick", 0, "onCharsClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btnU, "method 'onCharsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCharsClick(finder.castParam(p0, "doClick", 0, "onCharsClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btnV, "method 'onCharsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCharsClick(finder.castParam(p0, "doClick", 0, "onCharsClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btnW, "method 'onCharsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCharsClick(finder.castParam(p0, "doClick", 0, "onCharsClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btnX, "method 'onCharsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCharsClick(finder.castParam(p0, "doClick", 0, "onCharsClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.btnY, "method 'onCharsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCharsClick(finder.castParam(p0, "doClick", 0, "onCharsClick", 0));
        }
      });
    // btnZ is the last letter key. The control keys below take no argument, so no cast is needed
    // for them.
    view = finder.findRequiredView(source, R.id.btnZ, "method 'onCharsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCharsClick(finder.castParam(p0, "doClick", 0, "onCharsClick", 0));
        }
      });
    // Each pad carries its own search, backspace, clear and hide keys, bound to separately named
    // methods. The two methods for each action do the same thing in the target, while the two
    // switch keys show opposite pads.
    view = finder.findRequiredView(source, R.id.btnSwitchChars, "method 'btnSwitchChars'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.btnSwitchChars();
        }
      });
    // Switching to numbers shows the number pad and hides the letter pad, and the other switch key
    // does the reverse.
    view = finder.findRequiredView(source, R.id.btnSwitchNums, "method 'btnSwitchNums'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.btnSwitchNums();
        }
      });
    // Both search keys act on the first row the list currently shows, and they do nothing while
    // the query is empty.
    view = finder.findRequiredView(source, R.id.btnSearchChar, "method 'btnSearchChar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.btnSearchChar();
        }
      });
    view = finder.findRequiredView(source, R.id.btnSearchNum, "method 'btnSearchNum'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.btnSearchNum();
        }
      });
    // Backspace removes one character from the query and refilters; on an empty query nothing
    // happens.
    view = finder.findRequiredView(source, R.id.btnBackspaceChar, "method 'btnBackspaceChar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.btnBackspaceChar();
        }
      });
    view = finder.findRequiredView(source, R.id.btnBackspaceNum, "method 'btnBackspaceNum'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.btnBackspaceNum();
        }
      });
    // Clear empties the query, which makes the list show every stock again.
    view = finder.findRequiredView(source, R.id.btnClearChar, "method 'btnClearChar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.btnClearChar();
        }
      });
    view = finder.findRequiredView(source, R.id.btnClearNum, "method 'btnClearNum'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.btnClearNum();
        }
      });
    // Hide only hides the keypad container. The popup, the list and the query stay, and tapping
    // the search field shows the keypad again.
    view = finder.findRequiredView(source, R.id.btnHideChar, "method 'btnHideChar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.btnHideChar();
        }
      });
    view = finder.findRequiredView(source, R.id.btnHideNum, "method 'btnHideNum'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.btnHideNum();
        }
      });
    // Cancel clears the query and dismisses the popup. It is the last lookup, so if it succeeds
    // every id above was found.
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'tvCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.tvCancel();
        }
      });
  }

  /**
   * Clears only the fields that bind stored. The listeners were set on the views themselves and
   * not kept in the target, so nothing else here holds them.
   */
  @Override public void unbind(T target) {
    target.lvStocks = null;
    target.edtSearch = null;
    target.llKeyboardChars = null;
    target.llKeyboardNums = null;
    target.llKeyboard = null;
  }
}
