/*
 * Empty view model class; all its behaviour comes from BaseViewModel.
 */
package app.api.base

import com.tortalio.api.base.BaseViewModel

class ApiBaseConfig : BaseViewModel() {

}
