/*
 * Reflectively checks every public field of each nested class of R: each ID must carry package
 * byte 0x7f, IDs in one class must share their upper 16 bits, no two classes may share those bits,
 * and no ID may repeat.
 */
package com.pritavo.books12054;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

/**
 * 检查R中的资源ID是否符合Android的ID规则
 */
public class RTest {

    @Test
    public void idsKeepAndroidRules() throws Exception {
        Set<Integer> ids = new HashSet<>();
        Map<Integer, String> typeOwners = new HashMap<>();
        for (Class<?> type : R.class.getClasses()) {
            Integer typeBits = null;
            for (Field field : type.getFields()) {
                // A null receiver reads the static value.
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name + " 不在应用包中", 0x7f, id >>> 24);
                if (typeBits == null) {
                    // For example, 0x7f040003 >>> 16 gives 0x7f04, the package and type bytes.
                    typeBits = id >>> 16;
                    String owner = typeOwners.put(typeBits, type.getSimpleName());
                    // put returns the earlier owner, so non-null means another class already
                    // claimed these bits.
                    assertTrue(name + " 的类型与 " + owner + " 相同", owner == null);
                }
                assertEquals(name + " 的类型不同于同类的其他ID", (int) typeBits, id >>> 16);
                assertTrue(name + " 重复", ids.add(id));
            }
        }
    }
}
