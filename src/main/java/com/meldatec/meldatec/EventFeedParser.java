package com.meldatec.meldatec;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import com.meldatec.LiveVideoApp.entity.Channels;

/**
 * Reads the live feed: a root element holding one item per channel, each with title, desc, logo
 * and rtsp. Empty or malformed text gives an empty list.
 */
public class EventFeedParser {

	private String feed;

	public EventFeedParser(String feed) {
		this.feed = feed;
	}

	public List<Channels> getRSSFeedItems() {
		List<Channels> channels = new ArrayList<Channels>();
		try {
			// The default factory is not namespace-aware, so tag names match as written. Items are
			// found at any depth below the root.
			NodeList items = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(feed)))
					.getElementsByTagName("item");
			for (int i = 0; i < items.getLength(); i++) {
				Element item = (Element) items.item(i);
				Channels channel = new Channels();
				channel.setTitle(text(item, "title"));
				channel.setDesc(text(item, "desc"));
				channel.setLogo(text(item, "logo"));
				channel.setRtsp(text(item, "rtsp"));
				channels.add(channel);
			}
		} catch (Exception e) {
			// Any failure ends up here and yields the empty list, including a null feed, which
			// makes StringReader throw. Parse runs before any item is added, so a bad document
			// never gives a partial list.
			e.printStackTrace();
		}
		return channels;
	}

	private static String text(Element item, String tag) {
		NodeList nodes = item.getElementsByTagName(tag);
		// Only the first matching descendant counts, trimmed of whitespace.
		return nodes.getLength() > 0 ? nodes.item(0).getTextContent().trim() : "";
	}
}
