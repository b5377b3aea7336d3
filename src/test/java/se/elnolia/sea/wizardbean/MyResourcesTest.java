/*
 * Collects every key that the wizardbean sources ask of MyResources and checks that each resolves,
 * with its argument filled in, in English, German and Spanish.
 */
package se.elnolia.sea.wizardbean;

import static org.junit.jupiter.api.Assertions.*;

import com.installshield.wizard.WizardHost;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class MyResourcesTest {

	/** Every key that the beans ask of MyResources, read from their sources. */
	private static Set<String> keysAsked() throws Exception {
		Set<String> keys = new TreeSet<>();
		// \w+ stops at the comma or parenthesis after the key.
		Pattern asked = Pattern.compile("MyResources,(\\w+)");
		// The relative path resolves against the working directory, so the test must run from the
		// project root.
		try (Stream<Path> files = Files.list(Paths.get("src/main/java/se/elnolia/sea/wizardbean"))) {
			for (Path file : (Iterable<Path>) files::iterator) {
				// The MyResources files themselves are skipped so that only keys that are asked
				// for get counted.
				if (file.getFileName().toString().startsWith("MyResources"))
					continue;
				for (Matcher m = asked.matcher(Files.readString(file)); m.find();)
					keys.add(m.group(1));
			}
		}
		return keys;
	}

	@ParameterizedTest
	@ValueSource(strings = { "en", "de", "es" })
	void everyKeyTheBeansAskForResolves(String language) throws Exception {
		WizardHost host = new WizardHost("/opt/bms");
		host.setLocale(new Locale(language));
		Set<String> keys = keysAsked();
		// Adding a key to a bean means raising this count of 29.
		assertEquals(29, keys.size(), keys.toString());
		for (String key : keys) {
			// "host1" fills the key's {0}.
			String text = host.resolveString("$L(se.elnolia.sea.wizardbean.MyResources," + key + ",host1)");
			// An empty text, or one that still starts with "$L(", fails the test.
			assertFalse(text.isEmpty() || text.startsWith("$L("), key);
			assertFalse(text.contains("{0}"), key);
		}
		// Resolving all the keys must log no host events.
		assertTrue(host.getEvents().isEmpty(), host.getEvents().toString());
		assertTrue(host.resolveString("$L(se.elnolia.sea.wizardbean.MyResources,searchdb2,host1)").contains("host1"));
	}
}
