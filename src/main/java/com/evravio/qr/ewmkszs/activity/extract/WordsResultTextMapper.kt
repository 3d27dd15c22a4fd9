/*
 * Function object that returns a recognition result's words text; a null words value throws
 * NullPointerException.
 */
package com.evravio.qr.ewmkszs.activity.extract

import com.evravio.qr.ewmkszs.bean.WordsResultBean

// 识别结果文本映射：取出每条识别结果的文字
internal object WordsResultTextMapper : (WordsResultBean) -> CharSequence {
    override fun invoke(it: WordsResultBean): CharSequence {
        return it.words!!
    }
}
