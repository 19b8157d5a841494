// Stand-in of the host platform: a small working replacement, not the platform itself.
package standin;

import com.crystaldecisions.celib.properties.IDHelper;
import com.crystaldecisions.sdk.properties.IProperties;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An InfoStore query: FROM names the tables; WHERE is a conjunction of name = value,
 * name IN (values) and name LIKE 'pattern' over the object's stored properties, names compared
 * without regard to case; parentheses are ignored and the SELECT list is not needed.
 */
class Query
{
	private static final Pattern CLAUSES = Pattern.compile("(?is)^\\s*select\\s.*?\\sfrom\\s(.*?)(?:\\swhere\\s(.*))?$");
	private static final Pattern TOKEN = Pattern.compile("\\s*(?:'((?:[^']|'')*)'|([=,])|([^\\s=,()']+)|[()])");

	final Set<String> tables = new HashSet<String>();
	private final List<String[]> conditions = new ArrayList<String[]>();

	Query(String sql)
	{
		Matcher clauses = CLAUSES.matcher(sql);
		if (!clauses.matches())
			throw new IllegalArgumentException("Not a query: " + sql);
		for (String table : clauses.group(1).split(","))
			tables.add(table.trim().toLowerCase(Locale.ROOT));
		if (clauses.group(2) != null)
			parseWhere(clauses.group(2));
	}

	/** Each condition is {name, operator, value...}. */
	private void parseWhere(String where)
	{
		List<String> tokens = new ArrayList<String>();
		Matcher token = TOKEN.matcher(where);
		while (token.lookingAt())
		{
			if (token.group(1) != null)
				tokens.add("'" + token.group(1).replace("''", "'"));
			else if (token.group(2) != null || token.group(3) != null)
				tokens.add(token.group(2) != null ? token.group(2) : token.group(3));
			token.region(token.end(), where.length());
		}
		if (!where.substring(token.regionStart()).trim().isEmpty())
			throw new IllegalArgumentException("Cannot read the condition: " + where);
		int i = 0;
		while (i < tokens.size())
		{
			List<String> condition = new ArrayList<String>();
			condition.add(tokens.get(i++));
			String operator = tokens.get(i++).toLowerCase(Locale.ROOT);
			condition.add(operator);
			condition.add(literal(tokens.get(i++)));
			while (operator.equals("in") && i < tokens.size() && tokens.get(i).equals(","))
			{
				condition.add(literal(tokens.get(i + 1)));
				i += 2;
			}
			conditions.add(condition.toArray(new String[0]));
			if (i < tokens.size() && tokens.get(i).equalsIgnoreCase("and"))
				i++;
			else if (i < tokens.size())
				throw new IllegalArgumentException("Only 'and' joins conditions: " + where);
		}
	}

	private static String literal(String token)
	{
		return token.startsWith("'") ? token.substring(1) : token;
	}

	boolean matches(IProperties bag)
	{
		for (String[] condition : conditions)
		{
			Object stored = value(bag, condition[0]);
			String name = condition[0].toUpperCase(Locale.ROOT);
			if (stored == null && name.equals("SI_INSTANCE"))
				stored = Boolean.FALSE;
			else if (stored == null && (name.equals("SI_HIDDEN_OBJECT") || name.equals("SI_PLUGIN_OBJECT")))
				stored = Integer.valueOf(0);
			if (stored == null)
				return false;
			String text = stored.toString();
			boolean match = false;
			if (condition[1].equals("like"))
				match = text.toLowerCase(Locale.ROOT).matches(condition[2].toLowerCase(Locale.ROOT).replaceAll("([^%\\w])", "\\\\$1").replace("%", ".*"));
			else
				for (int i = 2; i < condition.length; i++)
					match |= text.equalsIgnoreCase(condition[i]);
			if (!match)
				return false;
		}
		return true;
	}

	/** A listed property of the bag by name, without regard to case. */
	static Object value(IProperties bag, String name)
	{
		for (Object id : bag.keySet())
			if (IDHelper.idToName((Integer) id).equalsIgnoreCase(name))
				return bag.getProperty(id).getValue();
		return null;
	}
}
