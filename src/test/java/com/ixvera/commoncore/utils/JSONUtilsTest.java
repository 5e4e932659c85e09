/*
 * Pins down how JSONUtils reads JSON. getNoteJson returns a key's value as text, nested objects
 * and arrays as their JSON, and an empty string for a null value, a missing key or unparsable
 * input. The list helpers build Item beans by field name, give an empty list for empty input, and
 * give null for a missing key or for an array read as one bean.
 */
package com.ixvera.commoncore.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class JSONUtilsTest {

    /**
     * Item's fields are package-private and unannotated, so the parser fills them through the
     * names name and num.
     */
    public static class Item {
        String name;
        int num;
    }

    @Test
    public void fieldsReadAsTextAndMissingKeyAsEmpty() {
        String json = "{\"id\":7,\"price\":\"12.50\",\"info\":{\"a\":1},\"list\":[1,2],\"none\":null}";
        assertEquals("7", JSONUtils.getNoteJson(json, "id"));
        assertEquals("12.50", JSONUtils.getNoteJson(json, "price"));
        assertEquals("{\"a\":1}", JSONUtils.getNoteJson(json, "info"));
        assertEquals("[1,2]", JSONUtils.getNoteJson(json, "list"));
        assertEquals("", JSONUtils.getNoteJson(json, "none"));
        assertEquals("", JSONUtils.getNoteJson(json, "missing"));
        assertEquals("", JSONUtils.getNoteJson("not json", "id"));
    }

    @Test
    public void listsParseAndBadInputGivesNoBean() {
        List<Item> items = JSONUtils.jsonString2Beans("[{\"name\":\"a\",\"num\":1},{\"name\":\"b\",\"num\":2}]", Item.class);
        assertEquals(2, items.size());
        assertEquals("b", items.get(1).name);
        assertTrue(JSONUtils.jsonString2Beans("", Item.class).isEmpty());
        assertNull(JSONUtils.jsonString2Bean("[1]", Item.class));
        List<Item> under = JSONUtils.parserArray("{\"rows\":[{\"name\":\"c\",\"num\":3}]}", "rows", Item.class);
        assertEquals(3, under.get(0).num);
        assertNull(JSONUtils.parserArray("{\"rows\":[]}", "other", Item.class));
        assertEquals("x", JSONUtils.parserArray("{\"tags\":[\"x\"]}", "tags", String.class).get(0));
    }
}
