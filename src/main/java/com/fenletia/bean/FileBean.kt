/*
 * Holds one file's name, duration, path, modification time and flag count, and orders files by
 * modification time.
 */
package com.fenletia.bean

data class FileBean(var name: String?, var duration: Long, var path: String?, var modifiedDate: Long, var flagNum: Int) : Comparable< FileBean>{
    /**
     * Later modifiedDate sorts first. Equal dates return 0.
     */
    override fun compareTo(other: FileBean): Int {
        // Example: this at 100 and other at 200 returns 1, which places this after the newer file.
        if (other.modifiedDate > this.modifiedDate) {
            return 1
        } else if (other.modifiedDate == this.modifiedDate) {
            return 0
        } else {
            return -1
        }
    }

}
