/*
 * Shows an error on the rename dialog's name field whenever its text becomes empty; only the
 * after-change callback does any work.
 */
package com.fenrotor.app.ui.pages.home.explore.profile

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.fenrotor.app.R
import com.fenrotor.app.databinding.DialogRenamePlantBinding

class EditNameTextWatcher(
  private val dialogBinding: DialogRenamePlantBinding,
  private val fragment: ProfileFragment
) : TextWatcher {

  override fun afterTextChanged(s: Editable?) {
    // Null and zero-length text both set the error; non-empty text leaves the field's error as it
    // is.
    if (TextUtils.isEmpty(s)) {
      dialogBinding.nameEditText.error =
        fragment.getString(R.string.garden_plant_options_edit_name_error)
    }
  }

  /**
   * Required by TextWatcher; nothing happens before or during a change.
   */
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

  }
}
