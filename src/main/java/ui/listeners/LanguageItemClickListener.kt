package ui.listeners

import com.selravik.base.config.model.Language

/**
 * Single callback that receives the Language of the clicked item.
 */
interface LanguageItemClickListener {

    /**
     *   fun to select the language item clicked
     */
    fun onLanguageItemClick(language: Language)
}
