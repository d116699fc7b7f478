// Stand-in for LiteOrm's com.litesuits.orm.db.enums.AssignType (LiteOrm is not served by Maven Central).
package com.litesuits.orm.db.enums;

public enum AssignType {
    BY_MYSELF
}
